package com.sellavia.batteryhealth.main;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.sellavia.batteryhealth.R;

public class Main extends AppWidgetProvider {

	/**
	 * These hold only the last battery reading seen by this receiver instance. updateView pushes
	 * them to every widget of this provider.
	 */
	private String batteryLevel="";
	private int widgetImageFrame = R.drawable.icon_discharge;

	/** The application on which an instance is registered for battery broadcasts. */
	private static Context registeredOn;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// Registering on the application context makes battery broadcasts reach onReceive too, not
		// only widget broadcasts. Each widget broadcast comes to a new instance, so only the first
		// one registers.
		if (registeredOn != context.getApplicationContext()) {
			registeredOn = context.getApplicationContext();
			context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}
		updateView(context);
			
		
		// To launch the application when the widget is pressed
		String myPackage = context.getPackageName();
		Intent viewPage = new Intent(Intent.ACTION_VIEW, null, context, TabMainActivity.class);
		// Request code 0 and flags 0 give one shared PendingIntent, so every widget opens
		// TabMainActivity the same way.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, viewPage, 0);
		RemoteViews remoteViews = new RemoteViews(myPackage,R.layout.widget_layout);
		remoteViews.setOnClickPendingIntent(R.id.imageView1, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);


	}	


	@Override
	public void onReceive(Context context, Intent intent) {


		// Widget broadcasts carry no battery extras. The system keeps the last battery broadcast,
		// which has them; until there is one, the widget broadcast is read as it is.
		Intent battery = intent.hasExtra("level") ? intent
				: context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null)
			battery = intent;
		int rawlevel = battery.getIntExtra("level", -1);
		int scale = battery.getIntExtra("scale", -1);
		int plugged = battery.getIntExtra("plugged", 0);

		// Integer division truncates. Level 37 on scale 50 gives 74, and 199 on scale 200 gives
		// 99.
		int level = (rawlevel * 100) / scale;

		batteryLevel = Integer.toString(level);

		// plugged is 0 on battery. Any other value selects the charging (_ch) icons.
		if(plugged==0){

			// The bands cover 0 to 100 with no gaps. A level outside that range keeps the previous
			// icon.
			if (level >= 0 && level <= 5)
				widgetImageFrame = R.drawable.icon5_dc;
			else if (level >= 6 && level <= 20)
				widgetImageFrame = R.drawable.icon20_dc;
			else if (level >= 21 && level <= 50)
				widgetImageFrame = R.drawable.icon50_dc;
			else if (level >= 51 && level <= 75)
				widgetImageFrame = R.drawable.icon75_dc;
			else if (level >= 76 && level <= 90)
				widgetImageFrame = R.drawable.icon90_dc;
			else if (level >= 91 && level <= 100)
				widgetImageFrame = R.drawable.icon100_dc;

		}
		else
		{
			if (level >= 0 && level <= 5)
				widgetImageFrame = R.drawable.icon5_ch;
			else if (level >= 6 && level <= 20)
				widgetImageFrame = R.drawable.icon20_ch;
			else if (level >= 21 && level <= 50)
				widgetImageFrame = R.drawable.icon50_ch;
			else if (level >= 51 && level <= 75)
				widgetImageFrame = R.drawable.icon75_ch;
			else if (level >= 76 && level <= 90)
				widgetImageFrame = R.drawable.icon90_ch;
			else if (level >= 91 && level <= 100)
				widgetImageFrame = R.drawable.icon100_ch;

		}


		// Redraw before super so that battery broadcasts also refresh the view. super dispatches
		// widget broadcasts to onUpdate.
		updateView(context);
		super.onReceive(context, intent);		
	}

	/**
	 * Shows the level with a percent sign, so 74 becomes "74%", on all instances of this widget at
	 * once.
	 */
	public void updateView(Context context){

		RemoteViews thisViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.widget_layout);
		thisViews.setTextViewText(R.id.widget_text, batteryLevel + "%");
		thisViews.setImageViewResource(R.id.imageView1, widgetImageFrame);

		ComponentName thisWidget = new ComponentName(context, Main.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(thisWidget, thisViews);
	}
}
