package net.mz.callflakessdk.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the post-call screen SDK (see README): it logs what is asked and shows no screen.
 */
public class PostCallManager {

	private static final String TAG = "PostCallManager";

	public PostCallManager(Context context) {
		Log.i(TAG, "new PostCallManager");
	}

	public void init() {
		Log.i(TAG, "init");
	}

	public void setEnablePostCallScreen(boolean enable) {
		Log.i(TAG, "setEnablePostCallScreen " + enable);
	}
}
