/*
 * Stores the tapped row's index in Constants.selectedTheme, which Status applies on its next
 * resume. THEME_ROWS must stay in the same order as Status's THEME_COLORS, because the index is
 * the only link between them.
 */
package com.sellavia.batteryhealth.theme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.main.Constants;

/**
 * Theme tab. Row i sets Constants.selectedTheme to i: Default, Red, White, Blue, Yellow. Status
 * paints its background with it.
 */
public class Theme extends Activity implements View.OnClickListener {

	private static final int[] THEME_ROWS = { R.id.llDefaultTheme, R.id.llThemeColorRed,
			R.id.llThemeColorWhite, R.id.llThemeColorBlue, R.id.llThemeColorYellow };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		for (int row : THEME_ROWS)
			findViewById(row).setOnClickListener(this);
		markSelected();
	}

	@Override
	public void onClick(View view) {
		// A view id that matches no row leaves the current choice unchanged.
		for (int i = 0; i < THEME_ROWS.length; i++)
			if (THEME_ROWS[i] == view.getId())
				Constants.selectedTheme = i;
		markSelected();
	}

	private void markSelected() {
		// Every row is redrawn, so only the chosen one shows selected. A selectedTheme outside 0
		// to 4 leaves all five rows unselected.
		for (int i = 0; i < THEME_ROWS.length; i++)
			findViewById(THEME_ROWS[i]).setBackgroundResource(
					i == Constants.selectedTheme ? R.drawable.selected : R.drawable.unselected);
	}
}
