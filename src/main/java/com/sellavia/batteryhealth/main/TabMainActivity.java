/*
 * Hosts the app's five-tab screen and the ads around it. onCreate prepares a storage folder,
 * answers a widget-configuration launch, then adds the status, maintain, theme, tips and settings
 * tabs, whose icons onTabChanged swaps by position. Each onResume asks AdParsing to load ads, and
 * the activity is registered for its loaded, error and inHouseBannerLoaded callbacks. loaded turns
 * the AdConstants it gets into views, SDK setup and exit-ad flags that onKeyDown reads later.
 * isPause, set by the first onPause, limits full-screen ads to the first load, and onPause empties
 * the banner container.
 */
package com.sellavia.batteryhealth.main;

import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sellavia.batteryhealth.R;
import com.sellavia.batteryhealth.ads.AdConstants;
import com.sellavia.batteryhealth.ads.AdParsing;
import com.sellavia.batteryhealth.maintain.Maintain;
import com.sellavia.batteryhealth.settings.Settings;
import com.sellavia.batteryhealth.status.Status;
import com.sellavia.batteryhealth.theme.Theme;
import com.sellavia.batteryhealth.tips.Tips;
import com.searchboxsdk.android.StartAppSearch;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.vitvonoaksahgqs.AdController;
import com.vitvonoaksahgqs.AdListener;

import java.io.File;

import net.mz.callflakessdk.core.PostCallManager;

public class TabMainActivity extends TabActivity implements TabHost.OnTabChangeListener , AdParsing.OnAdvertisementLoaded, AdParsing.OnInHouseAdvertisementLoaded{

	EditText edtpath;
	AppWidgetManager widgetManager;
	Button btnCreateWidget;
	/**
	 * Read from the launch extras, 0 when absent, and only echoed back in the result intent.
	 */
	private int appWidgetId;
	private TabMainActivity context ;
	RemoteViews view;

	/**
	 * Banner container: loaded and inHouseBannerLoaded add views to it and onPause removes them
	 * all.
	 */
	private LinearLayout llMainLayout;

	/**
	 * Exit-ad state written by loaded and read by onKeyDown; both start false, so back closes the
	 * screen at once until a config turns them on.
	 */
	private boolean isExitAdOn = false;
	private boolean isExitAdStartApp = false;
	private String exitAdSectionId = "";
	/**
	 * Built with this activity as the object is constructed; used by the interstitial in loaded
	 * and by the back-key paths.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Empty until loaded stores the config text; every onResume passes the current value back to
	 * loadAdvertisement.
	 */
	private String jsonData = "";
	/**
	 * False until the first onPause, then true for the life of this instance, as only onPause
	 * assigns it. loaded checks it so full-screen ads run only on loads before that pause.
	 */
	private boolean isPause = false;
	private LinearLayout llMainBatteryHealth;
	private PostCallManager manager;
	private AdParsing adParsing;



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		llMainLayout = (LinearLayout) findViewById(R.id.llMainLayout);
		llMainBatteryHealth = (LinearLayout) findViewById(R.id.llMainBatteryHealth);

		// Both listener roles are registered here, before onResume starts the first load.
		adParsing = new AdParsing();
		adParsing.setOnAdvertisementLoaded(this);
		adParsing.setOnInHouseAdvertisementLoaded(this);

		manager = new PostCallManager(this);


		context = this ;

		File directory ;

		// Uses the public folder when external storage is mounted, else the app cache folder. If
		// mkdirs fails, false is printed and start-up continues.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			directory =new File(Constants.DIRECTORY_PATH);
		}
		else
		{
			directory =getCacheDir();
		}
		boolean doSave = true;
		if (!directory.exists()) {
			doSave = directory.mkdirs();
			System.out.println("Directory Doesn't exists :: " + doSave);
		} else {
			System.out.println("Directory exists");
		}


		Bundle extras = getIntent().getExtras();

		// Any extras at all mark a widget-configuration launch: the id goes back with RESULT_OK
		// and finish() is requested. finish() does not return, so the tabs below are still built.
		if (extras != null)
		{
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

			widgetManager = AppWidgetManager.getInstance(context);
			view = new RemoteViews(context.getPackageName(),R.layout.mainwidget);
			Intent resultVal = new Intent();
			//Finally put the AppWidgetId into the results intent and close the activity.
			resultVal.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,appWidgetId);
			setResult(RESULT_OK,resultVal);
			finish();

		}


		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec ; // Reusable TabSpec for each tab
		Intent intent; 



		// Tab order fixes the child indices 0 to 4 that onTabChanged uses, and the tags must match
		// the strings it compares. Each indicator gets a null title, so the drawable is all it
		// shows. Tab 0 is built with its selected icon because the listener is attached only after
		// setCurrentTab(0).
		intent = new Intent().setClass(this, Status.class);
		spec = tabHost.newTabSpec("status").setIndicator(Utils.prepareTabView(this,null,getResources().getDrawable(R.drawable.selected_status_icon)))
				.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(spec);


		intent = new Intent().setClass(this, Maintain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost.newTabSpec("maintain").setIndicator(Utils.prepareTabView(this,null,getResources().getDrawable(R.drawable.maintain_icon)))
				.setContent(intent);
		tabHost.addTab(spec);


		intent = new Intent().setClass(this, Theme.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost.newTabSpec("theme").setIndicator(Utils.prepareTabView(this,null,getResources().getDrawable(R.drawable.theme_icon)))
				.setContent(intent);
		tabHost.addTab(spec);


		intent = new Intent().setClass(this, Tips.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost.newTabSpec("tips").setIndicator(Utils.prepareTabView(this,null,getResources().getDrawable(R.drawable.tips_icon)))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, Settings.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		spec = tabHost.newTabSpec("settings").setIndicator(Utils.prepareTabView(this,null,getResources().getDrawable(R.drawable.settings_icon)))
				.setContent(intent);
		tabHost.addTab(spec);


		tabHost.setCurrentTab(0);
		tabHost.getTabWidget().setStripEnabled(false);
		tabHost.setOnTabChangedListener(this);

	}




	@Override
	protected void onResume() {


		// On the first resume this passes "" and false. After a pause it passes the last stored
		// config and true, so a later loaded skips the full-screen ads.
		adParsing.loadAdvertisement(TabMainActivity.this, jsonData, isPause);

		super.onResume();
	}




	@Override
	protected void onPause() {
		// Banners added by loaded would otherwise stay here, and a later loaded would add another
		// copy of each.
		this.llMainLayout.removeAllViews();
		isPause = true;
		super.onPause();
	}




	@Override
	public void onTabChanged(String tabId) {

		// The tags are tested one by one. The matching branch puts the selected drawable on its
		// index and the plain drawable on the other four; for example, "theme" sets index 2 to
		// selected_theme_icon. An unknown tag changes nothing.
		if(tabId.equals("status"))
		{
			getTabHost().getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.selected_status_icon);
			getTabHost().getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.maintain_icon);
			getTabHost().getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.theme_icon);
			getTabHost().getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tips_icon);
			getTabHost().getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.settings_icon);
		}
		if(tabId.equals("maintain"))
		{
			getTabHost().getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.status_icon);
			getTabHost().getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.selected_maintain_icon);
			getTabHost().getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.theme_icon);
			getTabHost().getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tips_icon);
			getTabHost().getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.settings_icon);

		}
		if(tabId.equals("theme"))
		{
			getTabHost().getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.status_icon);
			getTabHost().getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.maintain_icon);
			getTabHost().getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.selected_theme_icon);
			getTabHost().getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tips_icon);
			getTabHost().getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.settings_icon);

		}
		if(tabId.equals("tips"))
		{
			getTabHost().getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.status_icon);
			getTabHost().getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.maintain_icon);
			getTabHost().getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.theme_icon);
			getTabHost().getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.selected_tips_icon);
			getTabHost().getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.settings_icon);

		}
		if(tabId.equals("settings"))
		{
			getTabHost().getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.status_icon);
			getTabHost().getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.maintain_icon);
			getTabHost().getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.theme_icon);
			getTabHost().getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tips_icon);
			getTabHost().getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.selected_settings_icon);

		}

	}	




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back event, since held-key repeats go to the superclass.
		// Returning true keeps the system from also closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// Only forwards the back press to startAppAd and does not finish by itself; finishing
			// is left to the branch below.
			if(isExitAdStartApp)
				startAppAd.onBackPressed();

			// With an exit section id, the activity stays open until the controller reports
			// failure, close, completion, pause or an already-completed ad. Each of these forwards
			// the back press and finishes, while click, load, resume, progress and hide do
			// nothing.
			if(isExitAdOn){

				AdController myController = new AdController(this,exitAdSectionId, new AdListener() {

					@Override
					public void onAdFailed() {
						startAppAd.onBackPressed();
						finish();
					}

					@Override
					public void onAdClicked() {

					}

					@Override
					public void onAdClosed() {
						startAppAd.onBackPressed();
						finish();
					}

					@Override
					public void onAdCompleted() {
						startAppAd.onBackPressed();
						finish();
					}

					public void onAdHidden() {

					}

					@Override
					public void onAdLoaded() {

					}

					@Override
					public void onAdPaused() {
						startAppAd.onBackPressed();
						finish();
					}

					@Override
					public void onAdResumed() {


					}

					@Override
					public void onAdProgress() {

					}

					@Override
					public void onAdAlreadyCompleted() {
						startAppAd.onBackPressed();
						finish();

					}
				});
				myController.loadAd();
			}
			else
			{
				// With no exit section id, the activity finishes at once.
				finish();
			}
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}




	@Override
	public void loaded(AdConstants adConstants, String jsonData) {

		// Stored so the next onResume passes the same config back.
		this.jsonData = jsonData;

		//Start App

		if(adConstants.START_APP_BANNER || adConstants.START_APP_EXIT || adConstants.START_APP_INTERSTITIALS||
				adConstants.START_APP_POST_CALL || adConstants.START_APP_SEARCH_BOX)
		{
			// Any of the five START_APP_* flags initialises the search SDK before the START_APP
			// features further down use it.
			StartAppSearch.init(this);
		}



		//Lead Bolt 
		if(adConstants.ADVANCED_OVERLAYS_ADS_SECTION_ID.length()>0 && !isPause)
		{
			// A section id turns its ad on by being non-empty. Overlay, app wall, entry,
			// interstitial and alert ads also need !isPause, so they start only before the first
			// pause. Audio, banner and exit setup run on every load.
			AdParsing.loadLeadBoltAdvancedOverlay(this, adConstants.ADVANCED_OVERLAYS_ADS_SECTION_ID);
		}


		if(adConstants.APP_WALL_ADS_SECTION_ID.length()>0 && !isPause)
		{
			AdParsing.loadLeadBoltAppWall(this, adConstants.APP_WALL_ADS_SECTION_ID);
		}

		if(adConstants.AUDIO_ADS_SECTION_ID.length()>0)
		{
			AdParsing.loadLeadBoltAudio(this, adConstants.AUDIO_ADS_SECTION_ID);
		}

		if(adConstants.BANNER_ADS_SECTION_ID.length()>0)
		{
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			// The margins are in pixels: the content keeps 45 px clear at its bottom whenever a
			// banner section id is set.
			params.setMargins(0, 0, 0, 45);
			llMainBatteryHealth.setLayoutParams(params);

			AdParsing.loadLeadBoltBanner(this, adConstants.BANNER_ADS_SECTION_ID);
		}

		if(adConstants.ENTRY_ADS_SECTION_ID.length()>0 && !isPause)
		{
			AdParsing.loadLeadBoltStart(this, adConstants.ENTRY_ADS_SECTION_ID);
		}

		if(adConstants.INTERSTITIALS_ADS_SECTION_ID.length()>0 && !isPause)
		{
			AdParsing.loadLeadBoltInterstitials(this, adConstants.INTERSTITIALS_ADS_SECTION_ID);
		}

		if(adConstants.EXIT_ADS_SECTION_ID.length()>0)
		{
			// Only recorded here; onKeyDown builds and loads this ad when back is pressed.
			isExitAdOn = true;
			exitAdSectionId = adConstants.EXIT_ADS_SECTION_ID;
		}

		if(adConstants.ALERT_ADS_SECTION_ID.length()>0 && !isPause)
		{
			AdParsing.loadLeadBoltAlert(this, adConstants.ALERT_ADS_SECTION_ID);
		}

		//Admob

		if(adConstants.AD_MOB_BANNER && adConstants.AD_MOB_PUBLISHER_ID.length()>0)
		{
			// Needs both the flag and a publisher id. The view goes into llMainLayout, so onPause
			// removes it and a later load adds a new one.
			AdView adView = new AdView(this, AdSize.BANNER, adConstants.AD_MOB_PUBLISHER_ID);
			this.llMainLayout.addView(adView);
			adView.loadAd(new AdRequest());
		}

		if(adConstants.AD_MOB_INTERSTITIALS && adConstants.AD_MOB_PUBLISHER_ID.length()>0)
		{
			System.out.println("admob interstitials loaded");
			// The log line prints on every load, but the interstitial loads only before the first
			// pause.
			if(!isPause)
				AdParsing.loadAdMobInterstitial(this, adConstants.AD_MOB_PUBLISHER_ID);
		}	

		//Start App


		if(adConstants.START_APP_BANNER)
		{
			Banner banner = new Banner(this);
			this.llMainLayout.addView(banner);
		}


		// Gated by isPause like the other full-screen ads; showAd is called before loadAd on the
		// same object.
		if(adConstants.START_APP_INTERSTITIALS && !isPause)
		{
			startAppAd.showAd();
			startAppAd.loadAd();
		}


		if(adConstants.START_APP_EXIT)
		{
			isExitAdStartApp = true;
		}

		// init runs in both branches. The flag only decides whether the post-call screen is on or
		// off, so a later config can switch it off again.
		if(adConstants.START_APP_POST_CALL)
		{
			manager.init();
			manager.setEnablePostCallScreen(true);
		}
		else
		{
			manager.init();
			manager.setEnablePostCallScreen(false);
		}

		if(adConstants.START_APP_SEARCH_BOX)
			StartAppSearch.showSearchBox(this);

	}




	/**
	 * Errors are ignored: no views are added, and the exit flags keep whatever an earlier loaded
	 * set.
	 */
	@Override
	public void error(String msg) {


	}




	/**
	 * Only a successful in-house load adds its view, to the same container that onPause clears.
	 */
	@Override
	public void inHouseBannerLoaded(boolean isAdLoaded, View view) {

		if(isAdLoaded)
			this.llMainLayout.addView(view);

	}




	@Override
	protected void onDestroy() {

		// The static teardown in AdParsing runs before the superclass destroys the activity.
		AdParsing.destroyAd();
		super.onDestroy();
	}





}
