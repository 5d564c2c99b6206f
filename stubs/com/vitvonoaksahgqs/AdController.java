package com.vitvonoaksahgqs;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the LeadBolt SDK's ad controller (see README). It logs the section it is asked for
 * and has no ad to show, so a listener hears onAdFailed(), as from the SDK when no ad is there.
 */
public class AdController {

	private static final String TAG = "AdController";

	private final String sectionId;
	private final AdListener adListener;

	public AdController(Context context, String sectionId) {
		this(context, sectionId, null);
	}

	public AdController(Context context, String sectionId, AdListener adListener) {
		this.sectionId = sectionId;
		this.adListener = adListener;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd " + sectionId);
		// Calls back synchronously, before loadAd returns, where the SDK would report
		// asynchronously.
		if (adListener != null)
			adListener.onAdFailed();
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + sectionId);
	}
}
