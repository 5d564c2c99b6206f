package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK's banner view (see README): a plain placeholder that serves no ad.
 */
public class AdView extends TextView {

	private static final String TAG = "AdView";

	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
		setText("AdMob");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setGravity(Gravity.CENTER);
		// Takes pixels, where the real SDK measures banner sizes in dp.
		setMinimumWidth(adSize.width);
		setMinimumHeight(adSize.height);
		Log.i(TAG, "new AdView " + publisherId);
	}

	public void loadAd(AdRequest adRequest) {
		Log.i(TAG, "loadAd");
	}
}
