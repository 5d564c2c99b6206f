/*
 * Checks how TabMainActivity handles ad settings by reading what each ad class logs to ShadowLog
 * under its own tag. launchWith passes the settings to loaded() between create and start, so they
 * are in place before the first resume shows ads. The log is cleared at that point, so only calls
 * made from those settings are counted. The tests cover banners on each resume, full-screen ads on
 * the first resume only, the back key, and the shipped and unparseable settings.
 */
package com.sellavia.batteryhealth.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.ads.AdConstants;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Ad settings reach TabMainActivity through AdParsing; the SDK stand-ins log what they are asked.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/** Launches with these settings, as kept from an earlier loaded() call. */
	private ActivityController<TabMainActivity> launchWith(String json) {
		ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).create();
		// Called after create and before start, and the log is cleared right after, so calls made
		// during create are not counted.
		controller.get().loaded(new AdConstants(), json);
		ShadowLog.clear();
		return controller.start().resume().visible();
	}

	private static List<String> asked(String tag) {
		List<String> messages = new ArrayList<String>();
		// Only the message of each entry is kept, in the order logged, so tests can compare whole
		// call sequences.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static ViewGroup adRow(TabMainActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.llMainLayout);
	}

	@Test
	public void bannersStandInTheAdRowOncePerResume() {
		ActivityController<TabMainActivity> controller = launchWith("{\"AD_MOB_BANNER\":true,"
				+ "\"AD_MOB_PUBLISHER_ID\":\"pub-1\",\"START_APP_BANNER\":true,\"IN_HOUSE_AD_BANNER\":true}");
		ViewGroup adRow = adRow(controller.get());

		// There is one child per enabled banner, but only the first two positions are checked.
		assertEquals(3, adRow.getChildCount());
		assertTrue(adRow.getChildAt(0) instanceof AdView);
		assertTrue(adRow.getChildAt(1) instanceof Banner);
		// Pausing empties the row and resuming refills it to the same count, so banners never pile
		// up across resumes.
		controller.pause();
		assertEquals(0, adRow.getChildCount());
		controller.resume();
		assertEquals(3, adRow.getChildCount());
	}

	@Test
	public void fullScreenAdsOnlyBeforeTheFirstPause() {
		ActivityController<TabMainActivity> controller = launchWith("{\"ADVANCED_OVERLAYS_ADS_SECTION_ID\":\"overlay\","
				+ "\"APP_WALL_ADS_SECTION_ID\":\"wall\",\"AUDIO_ADS_SECTION_ID\":\"audio\",\"BANNER_ADS_SECTION_ID\":\"banner\","
				+ "\"ENTRY_ADS_SECTION_ID\":\"entry\",\"INTERSTITIALS_ADS_SECTION_ID\":\"inter\",\"ALERT_ADS_SECTION_ID\":\"alert\","
				+ "\"AD_MOB_INTERSTITIALS\":true,\"AD_MOB_PUBLISHER_ID\":\"pub-1\",\"START_APP_INTERSTITIALS\":true,"
				+ "\"IN_HOUSE_AD_INTERSTITIALS\":true}");

		// Each section id yields one AdController whose loadAd is logged with that id, in exactly
		// this order.
		assertEquals(Arrays.asList("loadAd overlay", "loadAd wall", "loadAd audio", "loadAd banner", "loadAd entry",
				"loadAd inter", "loadAd alert"), asked("AdController"));
		assertTrue(asked("InterstitialAd").contains("loadAd"));
		assertTrue(asked("StartAppAd").contains("showAd"));
		Dialog inHouse = ShadowDialog.getLatestDialog();
		assertTrue(inHouse.isShowing());
		long now = SystemClock.uptimeMillis();
		// A raw ACTION_DOWN on the dialog's content is enough to close it, because AdParsing
		// dismisses on any touch event.
		inHouse.findViewById(android.R.id.content).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(inHouse.isShowing());

		ShadowLog.clear();
		controller.pause().resume();

		// On the second resume only the audio and banner sections load again. The interstitials
		// are not requested again and no new in-house dialog is made.
		assertEquals(Arrays.asList("loadAd audio", "loadAd banner"), asked("AdController"));
		assertEquals(0, asked("InterstitialAd").size());
		assertFalse(asked("StartAppAd").contains("showAd"));
		assertSame(inHouse, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backShowsTheExitAdOrFinishes() {
		// With an exit section set, back loads that AdController and still finishes the activity.
		TabMainActivity exitAd = launchWith("{\"EXIT_ADS_SECTION_ID\":\"exit\"}").get();
		exitAd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("loadAd exit"), asked("AdController"));
		assertTrue(exitAd.isFinishing());

		TabMainActivity startAppExit = launchWith("{\"START_APP_EXIT\":true}").get();
		startAppExit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(asked("StartAppAd").contains("onBackPressed"));

		// Empty settings leave back with nothing to show, so it just finishes.
		TabMainActivity noExitAd = launchWith("{}").get();
		noExitAd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(noExitAd.isFinishing());
	}

	@Test
	public void shippedSettingsLoadWithEveryAdOffAndBadSettingsLoadNone() {
		ShadowLog.clear();
		// Nothing is injected here, so the activity runs on the shipped settings. The only logged
		// calls are the PostCallManager setup with the post-call screen disabled, and no ad is
		// made.
		TabMainActivity shipped = Robolectric.setupActivity(TabMainActivity.class);
		assertEquals(Arrays.asList("new PostCallManager", "init", "setEnablePostCallScreen false"), asked("PostCallManager"));
		assertEquals(0, adRow(shipped).getChildCount() + asked("AdController").size() + asked("StartAppSearch").size()
				+ asked("InterstitialAd").size() + asked("AdView").size() + asked("Banner").size());

		// With unparseable text passed to loaded(), the expected result is no PostCallManager
		// calls and an empty ad row.
		TabMainActivity bad = launchWith("{not json").get();
		assertEquals(0, asked("PostCallManager").size());
		assertEquals(0, adRow(bad).getChildCount());
	}
}
