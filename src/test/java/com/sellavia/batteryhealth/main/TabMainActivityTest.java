/*
 * Tests the host activity TabMainActivity. It covers five tabs opening on Status, a folder at
 * Constants.DIRECTORY_PATH when external storage is mounted, and the cache directory otherwise. It
 * also checks that tab icons swap to selected versions, the widget-configuration launch, and the
 * Utils view builders. Storage state is set through ShadowEnvironment before launch, because the
 * folder is made during setup.
 */
package com.sellavia.batteryhealth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.maintain.Maintain;
import com.sellavia.batteryhealth.settings.Settings;
import com.sellavia.batteryhealth.status.Status;
import com.sellavia.batteryhealth.theme.Theme;
import com.sellavia.batteryhealth.tips.Tips;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

	@Test
	public void launchOpensFiveTabsWithStatusAndMakesTheFolder() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);

		assertEquals(5, activity.getTabHost().getTabWidget().getTabCount());
		assertEquals("status", activity.getTabHost().getCurrentTabTag());
		assertTrue(activity.getCurrentActivity() instanceof Status);
		assertTrue(new File(Constants.DIRECTORY_PATH).isDirectory());
	}

	@Test
	public void launchWithoutExternalStorageUsesTheCacheDir() {
		// The folder is deleted first so the check below sees only what this launch makes;
		// File.delete removes a directory only if it is empty.
		new File(Constants.DIRECTORY_PATH).delete();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

		TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);

		// With unmounted storage, no folder appears at DIRECTORY_PATH and the cache directory
		// exists instead.
		assertFalse(new File(Constants.DIRECTORY_PATH).exists());
		assertTrue(activity.getCacheDir().isDirectory());
	}

	@Test
	public void eachTabShowsItsScreenAndOnlyItsSelectedIcon() {
		TabMainActivity activity = Robolectric.setupActivity(TabMainActivity.class);
		TabHost tabHost = activity.getTabHost();
		Class<?>[] screens = { Status.class, Maintain.class, Theme.class, Tips.class, Settings.class };
		int[] icons = { R.drawable.status_icon, R.drawable.maintain_icon, R.drawable.theme_icon,
				R.drawable.tips_icon, R.drawable.settings_icon };
		int[] selectedIcons = { R.drawable.selected_status_icon, R.drawable.selected_maintain_icon,
				R.drawable.selected_theme_icon, R.drawable.selected_tips_icon, R.drawable.selected_settings_icon };

		// Tab 0 comes last, so every tab, including the first, is reached by switching from
		// another.
		for (int tab : new int[] { 1, 2, 3, 4, 0 }) {
			tabHost.setCurrentTab(tab);

			assertSame(screens[tab], activity.getCurrentActivity().getClass());
			assertTrue(activity.getCurrentActivity().getWindow().getDecorView().isShown());
			// In each state only the current tab shows its selected drawable, and the other four
			// show their plain icons.
			for (int i = 0; i < 5; i++) {
				Drawable background = tabHost.getTabWidget().getChildTabViewAt(i).getBackground();
				assertEquals(i == tab ? selectedIcons[i] : icons[i], shadowOf(background).getCreatedFromResId());
			}
		}
	}

	@Test
	public void widgetConfigurationReturnsTheWidgetIdAndFinishes() {
		// With EXTRA_APPWIDGET_ID in the launch intent, create alone must finish with RESULT_OK
		// and return the same id.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42);

		TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class, intent).create().get();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf((Activity) activity).getResultCode());
		assertEquals(42, shadowOf((Activity) activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void utilsInflateTheirLayoutsWithTheGivenDrawable() {
		Context context = RuntimeEnvironment.getApplication();
		// Three distinct drawables let assertSame tell which builder used which.
		Drawable tabDrawable = new ColorDrawable(1);
		Drawable footerDrawable = new ColorDrawable(2);
		Drawable headerDrawable = new ColorDrawable(3);

		View tab = Utils.prepareTabView(context, "Status", tabDrawable);
		// Both list helpers get null as their second argument and still return a view.
		View footer = Utils.addFooterListView(context, null, footerDrawable);
		View header = Utils.addHeaderListView(context, null, headerDrawable);

		assertSame(tabDrawable, tab.getBackground());
		assertEquals("Status", ((TextView) tab.findViewById(R.id.fakeNativeTabTextView)).getText().toString());
		assertSame(footerDrawable, footer.findViewById(R.id.lladdFooterListView).getBackground());
		assertTrue(footer.findViewById(R.id.btnAdd) != null && footer.findViewById(R.id.btnMinus) != null);
		assertSame(headerDrawable, header.findViewById(R.id.llAddHeaderAddView).getBackground());
	}
}
