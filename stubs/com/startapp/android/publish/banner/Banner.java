package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the StartApp SDK's banner view (see README): a plain placeholder that serves no ad.
 */
public class Banner extends TextView {

	public Banner(Context context) {
		super(context);
		setText("StartApp");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setGravity(Gravity.CENTER);
		setMinimumHeight(50);
		Log.i("Banner", "new Banner");
	}
}
