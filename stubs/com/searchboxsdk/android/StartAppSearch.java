package com.searchboxsdk.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the StartApp search box SDK (see README): it logs what is asked and shows nothing.
 */
public class StartAppSearch {

	private static final String TAG = "StartAppSearch";

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void showSearchBox(Activity activity) {
		Log.i(TAG, "showSearchBox");
	}
}
