/*
 * Drives the tab screens inside a launched TabMainActivity, switching tabs through its TabHost and
 * reading the tab's activity back. Status is checked against a sticky broadcast sent after launch.
 * Settings and Theme are checked through their effect on Constants and on how Status then draws.
 * Maintain and Tips are checked only for a word from their text.
 */
package com.sellavia.batteryhealth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.Start;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The five tab screens, as TabMainActivity hosts them. Constants holds the choices, so each test
 * starts from its first-run values.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private TabMainActivity activity;

	@Before
	public void launch() {
		// All four flags false means neither colour nor size has been chosen.
		Constants.isWhite = Constants.isGreen = Constants.isSmall = Constants.isBig = false;
		Constants.selectedTheme = 0;
		activity = Robolectric.setupActivity(TabMainActivity.class);
	}

	private Activity showTab(int tab) {
		// After the switch, getCurrentActivity returns the chosen tab's activity.
		activity.getTabHost().setCurrentTab(tab);
		return activity.getCurrentActivity();
	}

	@Test
	public void statusListsTheBatteryBroadcastOnResume() {
		// No battery broadcast exists at launch, so Status has filled the list with the bare
		// labels.
		assertEquals(Arrays.asList("Level", "Charging state", "Health", "Temperature", "Voltage", "Technology"),
				Constants.statusData);

		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 37).putExtra("scale", 50).putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD).putExtra("temperature", 315)
				.putExtra("voltage", 4100).putExtra("technology", "Li-ion"));
		// Leaving and returning makes Status resume and reread the broadcast. 37 of 50 gives 74%,
		// and 315 tenths gives 31.5 °C.
		showTab(1);
		Activity status = showTab(0);

		assertEquals(Arrays.asList("Level: 74%", "Charging state: Charging", "Health: Good", "Temperature: 31.5 °C",
				"Voltage: 4100 mV", "Technology: Li-ion"), Constants.statusData);
		assertEquals(6, ((ListView) status.findViewById(R.id.lstBatteryInfo)).getAdapter().getCount());
		assertEquals("74%", ((TextView) status.findViewById(R.id.txtBatteryLifeSatus)).getText().toString());
	}

	@Test
	public void settingsAndThemeChangeHowStatusShowsTheLevel() {
		// Tabs are 0 Status, 1 Maintain, 2 Theme, 3 Tips and 4 Settings.
		Activity settings = showTab(4);
		settings.findViewById(R.id.IvBatterPercentageColorGreenSettings).performClick();
		settings.findViewById(R.id.ivPercentageSizeBigSettings).performClick();
		Activity theme = showTab(2);
		theme.findViewById(R.id.llThemeColorBlue).performClick();

		assertTrue(Constants.isGreen && !Constants.isWhite && Constants.isBig && !Constants.isSmall);
		assertEquals(3, Constants.selectedTheme);
		ImageView green = (ImageView) settings.findViewById(R.id.IvBatterPercentageColorGreenSettings);
		ImageView white = (ImageView) settings.findViewById(R.id.ivBatteryPercentageColorWhiteSettings);
		assertEquals(R.drawable.selected, shadowOf(green.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.unselected, shadowOf(white.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.selected, shadowOf(theme.findViewById(R.id.llThemeColorBlue).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.unselected, shadowOf(theme.findViewById(R.id.llDefaultTheme).getBackground()).getCreatedFromResId());

		Activity status = showTab(0);
		TextView level = (TextView) status.findViewById(R.id.txtBatteryLifeSatus);
		assertEquals(activity.getResources().getColor(R.color.green), level.getCurrentTextColor());
		// The big size is expected to be 48sp, compared in pixels with half a pixel of slack.
		assertEquals(48f * activity.getResources().getDisplayMetrics().scaledDensity, level.getTextSize(), 0.5f);
		// Theme 3 paints the Status root with R.color.blue as a ColorDrawable.
		assertEquals(activity.getResources().getColor(R.color.blue),
				((ColorDrawable) status.findViewById(R.id.llStatusMain).getBackground()).getColor());
	}

	@Test
	public void maintainAndTipsShowTheirText() {
		// Start.texts gathers the text of every TextView on the screen, and each check looks for
		// just one word.
		assertTrue(Start.texts(showTab(1).getWindow().getDecorView()).contains("charger"));
		assertTrue(Start.texts(showTab(3).getWindow().getDecorView()).contains("brightness"));
	}
}
