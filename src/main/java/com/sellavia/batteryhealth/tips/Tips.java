/*
 * Shows a fixed layout and keeps no state, so onCreate is all it needs.
 */
package com.sellavia.batteryhealth.tips;

import android.app.Activity;
import android.os.Bundle;

import com.sellavia.batteryhealth.R;

/**
 * Tips tab: battery-saving tips, all of it in the layout.
 */
public class Tips extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tips);
	}
}
