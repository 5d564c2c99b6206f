package com.vitvonoaksahgqs;

/**
 * Stand-in for the LeadBolt SDK's ad callbacks (see README): the ones the app implements.
 */
public interface AdListener {

	void onAdFailed();

	void onAdClicked();

	void onAdClosed();

	void onAdCompleted();

	void onAdLoaded();

	void onAdPaused();

	void onAdResumed();

	void onAdProgress();

	void onAdAlreadyCompleted();
}
