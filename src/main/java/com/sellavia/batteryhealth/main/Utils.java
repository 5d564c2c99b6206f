/*
 * Inflates small standalone views from layouts. prepareTabView builds the tab indicators that
 * TabMainActivity passes to each TabSpec: the given drawable becomes the background and the title
 * becomes the text. The footer and header helpers put the drawable on an inner LinearLayout
 * instead. Every view is inflated with a null parent, so the root's layout_* attributes are not
 * applied; sizing comes from wherever the caller adds the view.
 */
package com.sellavia.batteryhealth.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavia.batteryhealth.R;

import java.util.ArrayList;

public class Utils {

	/**
	 * Static and null at start; nothing in this class assigns it.
	 */
	public static ArrayList<String> statusList;

	public static View prepareTabView(Context context, String title, Drawable background) {

		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View view = mLayoutInflater.inflate(R.layout.fake_native_tab, null);
		TextView tv = (TextView) view.findViewById(R.id.fakeNativeTabTextView);
		// TabMainActivity passes null here, which leaves the tab text empty, so the background
		// drawable carries the tab.
		tv.setText(title);
		view.setBackgroundDrawable(background);
		return view;
	}


	public static View addFooterListView(Context context, String title, Drawable background) {

		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View view = mLayoutInflater.inflate(R.layout.footeradd, null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.lladdFooterListView);
		ll.setBackgroundDrawable(background);

		final Button addButton = (Button) view.findViewById(R.id.btnAdd);
		final Button minusButton = (Button) view.findViewById(R.id.btnMinus);

		return view;

	}


	/**
	 * Header counterpart of addFooterListView. It is also inflated without a parent, and the
	 * drawable is set on its inner layout.
	 */
	public static View addHeaderListView(Context context, String title, Drawable background) {

		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View view = mLayoutInflater.inflate(R.layout.headeradd, null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.llAddHeaderAddView);
		ll.setBackgroundDrawable(background);


		return view;
	}
}
