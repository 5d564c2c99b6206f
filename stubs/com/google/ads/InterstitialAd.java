package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK's interstitial (see README): it logs what is asked and shows no ad.
 */
public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	public InterstitialAd(Activity activity, String publisherId) {
		Log.i(TAG, "new InterstitialAd " + publisherId);
	}

	public void loadAd(AdRequest adRequest) {
		Log.i(TAG, "loadAd");
	}

	public void stopLoading() {
		Log.i(TAG, "stopLoading");
	}
}
