/*
 * Holds one set of ad settings, section-id strings and on/off flags, all empty or false until set.
 * TabMainActivity receives an instance through its loaded callback and reads each value to decide
 * which ads to start.
 */
package com.sellavia.batteryhealth.ads;

public class AdConstants {

	/**
	 * loaded treats a section id as on only when length() > 0, so the empty default keeps that ad
	 * off.
	 */
	public String AUDIO_ADS_SECTION_ID = "";
	public String BANNER_ADS_SECTION_ID = "";
	public String ADVANCED_OVERLAYS_ADS_SECTION_ID = "";
	public String INTERSTITIALS_ADS_SECTION_ID = "";
	public String APP_WALL_ADS_SECTION_ID = "";
	public String ENTRY_ADS_SECTION_ID = "";
	public String EXIT_ADS_SECTION_ID = "";
	public String ALERT_ADS_SECTION_ID = "";
	public String AD_MOB_PUBLISHER_ID = "";  
	
	
	/**
	 * The two AD_MOB_* flags only act when AD_MOB_PUBLISHER_ID is also non-empty.
	 */
	public boolean AD_MOB_BANNER = false;
	public boolean AD_MOB_INTERSTITIALS = false;
	public boolean IN_HOUSE_AD_BANNER = false;
	public boolean IN_HOUSE_AD_INTERSTITIALS = false;
	
	public String START_APP_DEVELOPER_ID= "";
	public String START_APP_APPLICATION_ID = "";
	public boolean START_APP_INTERSTITIALS = false;
	public boolean START_APP_EXIT = false;
	public boolean START_APP_BANNER = false;
	public boolean START_APP_SEARCH_BOX = false;
	public boolean START_APP_POST_CALL = false;
	
	

}
