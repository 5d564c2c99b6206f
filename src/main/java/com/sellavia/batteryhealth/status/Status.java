/*
 * Reads the battery's state each time the tab resumes and rewrites the shared Constants.statusData
 * list that the adapter wraps. It then styles the large level text from the Settings flags and the
 * background from the Theme choice. onCreate must run first, because onResume notifies the adapter
 * that onCreate builds. The list is cleared and refilled in place, so the adapter keeps seeing the
 * same list object.
 */
package com.sellavia.batteryhealth.status;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.main.Constants;

/**
 * Status tab: the battery's last sticky ACTION_BATTERY_CHANGED broadcast, read on every resume,
 * shown as one row per label of R.array.infolist and kept in Constants.statusData.
 */
public class Status extends Activity {

	/** Indexed by BatteryManager's BATTERY_STATUS_* values. */
	private static final String[] CHARGING_STATES = { "", "Unknown", "Charging", "Discharging", "Not charging", "Full" };
	/** Indexed by BatteryManager's BATTERY_HEALTH_* values. */
	private static final String[] HEALTHS = { "", "Unknown", "Good", "Overheat", "Dead", "Over voltage", "Failure", "Cold" };
	/** Constants.selectedTheme 1 to 4; 0, the default, has no background. */
	private static final int[] THEME_COLORS = { 0, R.color.red, R.color.white, R.color.blue, R.color.yellow };

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Constants.statusData);
		((ListView) findViewById(R.id.lstBatteryInfo)).setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With a null receiver nothing is registered. The call just returns the last sticky
		// battery broadcast, or null if none has been sent.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		String[] labels = getResources().getStringArray(R.array.infolist);
		String level = "";
		Constants.statusData.clear();
		// With no broadcast, the rows are the bare labels and the level text is left empty.
		if (battery == null) {
			for (String label : labels)
				Constants.statusData.add(label);
		} else {
			// The widget's rule: level * 100 / scale, truncated.
			level = battery.getIntExtra("level", -1) * 100 / battery.getIntExtra("scale", -1) + "%";
			// The order of values must match R.array.infolist. For example, level 37 and scale 50
			// give 3700 / 50 = 74, shown as 74%. Temperature is in tenths, so 315 reads 31.5 °C. A
			// missing status or health reads as 1, which is Unknown; a present one must lie within
			// its array.
			String[] values = { level, CHARGING_STATES[battery.getIntExtra("status", 1)],
					HEALTHS[battery.getIntExtra("health", 1)],
					battery.getIntExtra("temperature", 0) / 10.0 + " °C",
					battery.getIntExtra("voltage", 0) + " mV", battery.getStringExtra("technology") };
			for (int i = 0; i < labels.length; i++)
				Constants.statusData.add(labels[i] + ": " + values[i]);
		}
		// Without this notification the ListView would keep drawing the rows from before the
		// refill.
		adapter.notifyDataSetChanged();

		TextView txtBatteryLife = (TextView) findViewById(R.id.txtBatteryLifeSatus);
		txtBatteryLife.setText(level);
		// When both flags of a pair are false, the text keeps the style and colour from the
		// layout. The colour is applied after the size style, so a colour inside that style cannot
		// replace it.
		if (Constants.isSmall)
			txtBatteryLife.setTextAppearance(this, R.style.batteryPerSizeSmall);
		if (Constants.isBig)
			txtBatteryLife.setTextAppearance(this, R.style.batteryPerSizeBig);
		if (Constants.isWhite)
			txtBatteryLife.setTextColor(getResources().getColor(R.color.white));
		if (Constants.isGreen)
			txtBatteryLife.setTextColor(getResources().getColor(R.color.green));

		// Theme 0 clears any background left by an earlier choice. Themes 1 to 4 index
		// THEME_COLORS; for example, 3 gives R.color.blue.
		if (Constants.selectedTheme == 0)
			findViewById(R.id.llStatusMain).setBackgroundDrawable(null);
		else
			findViewById(R.id.llStatusMain).setBackgroundResource(THEME_COLORS[Constants.selectedTheme]);
	}
}
