/*
 * Shows a fixed layout and keeps no state, so onCreate is its whole lifecycle.
 */
package com.sellavia.batteryhealth.maintain;

import android.app.Activity;
import android.os.Bundle;

import com.sellavia.batteryhealth.R;

/**
 * Maintain tab: advice on keeping the battery healthy, all of it in the layout.
 */
public class Maintain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintain);
	}
}
