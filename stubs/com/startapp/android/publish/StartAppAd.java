package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's full-screen ad (see README): it logs what is asked and shows no
 * ad. It may be made before its activity has a context, so it does not use the context.
 */
public class StartAppAd {

	private static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {
		Log.i(TAG, "new StartAppAd");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}
}
