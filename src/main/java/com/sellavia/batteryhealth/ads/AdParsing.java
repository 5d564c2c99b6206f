/*
 * Turns an ad-settings JSON string into an AdConstants by reflection, reports it through
 * OnAdvertisementLoaded, and then acts on the in-house flags: it inflates a banner for
 * OnInHouseAdvertisementLoaded and may show a full-screen dialog. loadAdvertisement calls both
 * listeners without a null check. OnAdvertisementLoaded must always be set first, and the in-house
 * listener must be set whenever IN_HOUSE_AD_BANNER can be true. The static loaders are shared by
 * every caller: they start third-party ads and keep each AdController and the latest
 * InterstitialAd in static fields. destroyAd releases those ads and resets the fields.
 */
package com.sellavia.batteryhealth.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.sellavia.batteryhealth.R;
import com.vitvonoaksahgqs.AdController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Reads the ad settings, a JSON object whose keys are AdConstants' field names, and hands them to
 * TabMainActivity. Empty jsonData means the settings that ship with the app, assets/ads.json.
 */
public class AdParsing {

	public interface OnAdvertisementLoaded {
		/**
		 * jsonData is the text the settings were read from. For empty input it is the whole asset
		 * file, so a caller can keep it and pass it back on a later call.
		 */
		void loaded(AdConstants adConstants, String jsonData);

		/**
		 * msg is the caught exception's message, which can be null.
		 */
		void error(String msg);
	}

	public interface OnInHouseAdvertisementLoaded {
		/**
		 * In the shown code isAdLoaded is always true, and view is a freshly inflated
		 * in_house_layout with no parent yet.
		 */
		void inHouseBannerLoaded(boolean isAdLoaded, View view);
	}

	private static final String ADS_FILE = "ads.json";

	/**
	 * The ads that the static loaders made, for destroyAd.
	 */
	private static ArrayList<AdController> adControllers = new ArrayList<AdController>();
	/**
	 * Holds only the most recent interstitial, which is the only one destroyAd stops.
	 */
	private static InterstitialAd adMobInterstitial;

	private OnAdvertisementLoaded onAdvertisementLoaded;
	private OnInHouseAdvertisementLoaded onInHouseAdvertisementLoaded;

	public void setOnAdvertisementLoaded(OnAdvertisementLoaded onAdvertisementLoaded) {
		this.onAdvertisementLoaded = onAdvertisementLoaded;
	}

	public void setOnInHouseAdvertisementLoaded(OnInHouseAdvertisementLoaded onInHouseAdvertisementLoaded) {
		this.onInHouseAdvertisementLoaded = onInHouseAdvertisementLoaded;
	}

	/**
	 * A missing key keeps the field's default. Settings that can't be read or parsed go to error()
	 * alone. The in-house interstitial is shown only while isPause is false.
	 */
	public void loadAdvertisement(Activity activity, String jsonData, boolean isPause) {

		AdConstants adConstants = new AdConstants();
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// file as one token. An empty asset makes next() throw, and that reaches error().
			if (jsonData.length() == 0) {
				InputStream in = activity.getAssets().open(ADS_FILE);
				jsonData = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				in.close();
			}
			JSONObject json = new JSONObject(jsonData);
			// getFields lists only public fields. Boolean fields take getBoolean, and every other
			// field must accept a String. A key whose JSON value has the wrong type throws, and
			// then the partly filled adConstants is dropped with the rest.
			for (Field field : AdConstants.class.getFields()) {
				if (!json.has(field.getName()))
					continue;
				if (field.getType() == boolean.class)
					field.setBoolean(adConstants, json.getBoolean(field.getName()));
				else
					field.set(adConstants, json.getString(field.getName()));
			}
		} catch (Exception e) {
			onAdvertisementLoaded.error(e.getMessage());
			return;
		}

		// loaded always runs before any in-house view is made, so the listener has the settings
		// before the banner callback arrives.
		onAdvertisementLoaded.loaded(adConstants, jsonData);

		if (adConstants.IN_HOUSE_AD_BANNER) {
			View view = LayoutInflater.from(activity).inflate(R.layout.in_house_layout, null);
			onInHouseAdvertisementLoaded.inHouseBannerLoaded(true, view);
		}

		// Any touch event on the layout dismisses the dialog and is consumed, not just a completed
		// click.
		if (adConstants.IN_HOUSE_AD_INTERSTITIALS && !isPause) {
			final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
			View view = LayoutInflater.from(activity).inflate(R.layout.in_house_layout, null);
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dialog.dismiss();
					return true;
				}
			});
			dialog.setContentView(view);
			dialog.show();
		}
	}

	/**
	 * All seven public LeadBolt loaders do the same thing; the only difference is which section id
	 * the caller passes in.
	 */
	public static void loadLeadBoltAdvancedOverlay(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	public static void loadLeadBoltAppWall(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	public static void loadLeadBoltAudio(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	public static void loadLeadBoltBanner(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	public static void loadLeadBoltStart(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	public static void loadLeadBoltInterstitials(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	public static void loadLeadBoltAlert(Activity activity, String sectionId) {
		loadLeadBolt(activity, sectionId);
	}

	private static void loadLeadBolt(Activity activity, String sectionId) {
		AdController adController = new AdController(activity, sectionId);
		// The controller is added before loadAd, so destroyAd reaches it even if loadAd throws.
		adControllers.add(adController);
		adController.loadAd();
	}

	public static void loadAdMobInterstitial(Activity activity, String publisherId) {
		adMobInterstitial = new InterstitialAd(activity, publisherId);
		adMobInterstitial.loadAd(new AdRequest());
	}

	/**
	 * Each controller is destroyed, the list is emptied and the interstitial is stopped and
	 * dropped. A second call finds nothing left to release.
	 */
	public static void destroyAd() {
		for (AdController adController : adControllers)
			adController.destroyAd();
		adControllers.clear();
		if (adMobInterstitial != null)
			adMobInterstitial.stopLoading();
		adMobInterstitial = null;
	}
}
