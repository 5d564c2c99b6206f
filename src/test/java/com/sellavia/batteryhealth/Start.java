/*
 * Drives a full app launch for inspection rather than for assertions. It sends a sticky battery
 * broadcast before any activity starts, so the launched screens and the widget read it as their
 * first state. It then visits every tab in order, idling the main looper so each tab's resume work
 * finishes before its views are read and drawn. Finally it places a widget and prints that
 * widget's texts; ScreensTest reuses texts.
 */
package com.sellavia.batteryhealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.sellavia.batteryhealth.main.Main;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): runs the app under Robolectric as a phone would. The battery comes from
 * -Dlevel, -Dscale and -Dplugged; each tab's texts and the widget's are printed, and the screens
 * saved as target/main.png and target/tab-TAG.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With the defaults, 37 of 50 shows as 74%. The fixed extras are status 2 and health 2,
		// which read as Charging and Good in Status's tables, and temperature 300, which reads as
		// 30.0 °C.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", Integer.getInteger("level", 37))
				.putExtra("scale", Integer.getInteger("scale", 50)).putExtra("plugged", Integer.getInteger("plugged", 0))
				.putExtra("status", 2).putExtra("health", 2).putExtra("temperature", 300).putExtra("voltage", 4000)
				.putExtra("technology", "Li-ion"));

		// The launcher class is taken from the manifest rather than named here, so the run always
		// starts at the app's declared entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		save(activity, "target/main.png");

		// The cast requires the launcher to be a TabActivity; any other type throws
		// ClassCastException here.
		TabHost tabHost = ((TabActivity) activity).getTabHost();
		for (int tab = 0; tab < tabHost.getTabWidget().getTabCount(); tab++) {
			tabHost.setCurrentTab(tab);
			ShadowLooper.idleMainLooper();
			System.out.println("== Tab " + tabHost.getCurrentTabTag() + " ==\n" + texts(tabHost.getCurrentView()));
			save(activity, "target/tab-" + tabHost.getCurrentTabTag() + ".png");
		}

		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int widgetId = widgets.createWidget(Main.class, R.layout.widget_layout);
		ShadowLooper.idleMainLooper();
		System.out.println("== Widget ==\n" + texts(widgets.getViewFor(widgetId)));
	}

	private static void save(Activity activity, String file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// The decor view must already be laid out, which setup() ensures; createBitmap throws on a
		// zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The texts of every TextView under view, one a line. */
	public static String texts(View view) {
		// Works depth first: a TextView, including a Button, gives its own text and its children
		// are not visited. Groups give their children's texts in child order, and any other view
		// gives an empty string.
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		String texts = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts += texts(((ViewGroup) view).getChildAt(i));
		return texts;
	}
}
