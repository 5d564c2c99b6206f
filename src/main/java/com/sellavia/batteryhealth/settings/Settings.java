/*
 * Writes the two pairs of choices into static flags in Constants, which Status reads the next time
 * it resumes. After every tap the four images are redrawn from those flags, so the screen always
 * mirrors Constants rather than any state of its own.
 */
package com.sellavia.batteryhealth.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.main.Constants;

/**
 * Settings tab: the colour (white or green) and size (small or big) of the level that Status
 * shows. A tap turns its choice on and the other of the pair off.
 */
public class Settings extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		findViewById(R.id.ivBatteryPercentageColorWhiteSettings).setOnClickListener(this);
		findViewById(R.id.IvBatterPercentageColorGreenSettings).setOnClickListener(this);
		findViewById(R.id.ivPercentageSizeSmallSettings).setOnClickListener(this);
		findViewById(R.id.ivPercentageSizeBigSettings).setOnClickListener(this);
		// On first run all four flags can be false, and then every image shows unselected until a
		// tap.
		markSelected();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Any id outside the colour pair is treated as a size tap; only the four registered views
		// can send one. For example, tapping big sets isSmall false and isBig true.
		if (id == R.id.ivBatteryPercentageColorWhiteSettings || id == R.id.IvBatterPercentageColorGreenSettings) {
			Constants.isWhite = id == R.id.ivBatteryPercentageColorWhiteSettings;
			Constants.isGreen = !Constants.isWhite;
		} else {
			Constants.isSmall = id == R.id.ivPercentageSizeSmallSettings;
			Constants.isBig = !Constants.isSmall;
		}
		markSelected();
	}

	private void markSelected() {
		mark(R.id.ivBatteryPercentageColorWhiteSettings, Constants.isWhite);
		mark(R.id.IvBatterPercentageColorGreenSettings, Constants.isGreen);
		mark(R.id.ivPercentageSizeSmallSettings, Constants.isSmall);
		mark(R.id.ivPercentageSizeBigSettings, Constants.isBig);
	}

	private void mark(int id, boolean isSelected) {
		((ImageView) findViewById(id)).setImageResource(isSelected ? R.drawable.selected : R.drawable.unselected);
	}
}
