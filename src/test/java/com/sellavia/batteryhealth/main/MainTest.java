/*
 * Tests the widget provider Main by placing one widget before each test and then sending sticky
 * battery broadcasts that drive what the placed view shows. battery() idles the main looper after
 * sending, so the provider's work is done before the view is read. icon() reads back which
 * drawable resource the widget's image was built from.
 */
package com.sellavia.batteryhealth.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavia.batteryhealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Application app;
	private int widgetId;
	private View widget;

	@Before
	public void placeWidget() {
		app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// Places one widget of layout widget_layout for provider Main and returns its id.
		widgetId = widgets.createWidget(Main.class, R.layout.widget_layout);
		widget = widgets.getViewFor(widgetId);
	}

	private void battery(int level, int scale, int plugged) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("scale", scale).putExtra("plugged", plugged));
		ShadowLooper.idleMainLooper();
	}

	private int icon() {
		ImageView image = (ImageView) widget.findViewById(R.id.imageView1);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void placedWidgetShowsTheLevelAndOpensTheApp() {
		// 37 of 50 is 74%, which falls in the 51 to 75 band, so the unplugged (plugged 0) icon is
		// icon75_dc.
		battery(37, 50, 0);

		assertEquals("74%", ((TextView) widget.findViewById(R.id.widget_text)).getText().toString());
		assertEquals(R.drawable.icon75_dc, icon());

		// Clicking the image is expected to start TabMainActivity.
		widget.findViewById(R.id.imageView1).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(TabMainActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void eachBandEdgeShowsItsIconPluggedAndUnplugged() {
		// Each row sits on a band edge. 5 and below uses icon5, 6 to 20 uses icon20, 21 to 50 uses
		// icon50, 51 to 75 uses icon75, 76 to 90 uses icon90, and 91 to 100 uses icon100. Plugged
		// 1 swaps the _dc drawable for _ch.
		int[][] cases = { // level, unplugged icon, plugged icon
				{ 5, R.drawable.icon5_dc, R.drawable.icon5_ch }, { 6, R.drawable.icon20_dc, R.drawable.icon20_ch },
				{ 20, R.drawable.icon20_dc, R.drawable.icon20_ch }, { 21, R.drawable.icon50_dc, R.drawable.icon50_ch },
				{ 50, R.drawable.icon50_dc, R.drawable.icon50_ch }, { 51, R.drawable.icon75_dc, R.drawable.icon75_ch },
				{ 75, R.drawable.icon75_dc, R.drawable.icon75_ch }, { 76, R.drawable.icon90_dc, R.drawable.icon90_ch },
				{ 90, R.drawable.icon90_dc, R.drawable.icon90_ch }, { 91, R.drawable.icon100_dc, R.drawable.icon100_ch },
				{ 100, R.drawable.icon100_dc, R.drawable.icon100_ch } };

		for (int[] band : cases) {
			// Scale 100 makes the level equal the percentage. Each level is sent twice, unplugged
			// then plugged, so both icons are checked after a fresh broadcast.
			battery(band[0], 100, 0);
			assertEquals("unplugged at " + band[0], band[1], icon());
			battery(band[0], 100, 1);
			assertEquals("plugged at " + band[0], band[2], icon());
		}
	}

	@Test
	public void periodicUpdatesKeepTheLevelAndOneBatteryReceiver() {
		battery(37, 50, 0);
		// Two update broadcasts are sent before one idle, so both are handled before the checks.
		for (int update = 0; update < 2; update++)
			app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
					.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widgetId }));
		ShadowLooper.idleMainLooper();

		assertEquals("74%", ((TextView) widget.findViewById(R.id.widget_text)).getText().toString());
		assertEquals(R.drawable.icon75_dc, icon());
		// Exactly one battery receiver after two updates shows that repeated updates don't
		// register more receivers.
		int batteryReceivers = 0;
		for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers())
			if (receiver.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED))
				batteryReceivers++;
		assertEquals(1, batteryReceivers);
	}
}
