/*
 * Static, mutable state any class can read or write: theme and size flags, the storage folder path
 * that TabMainActivity creates at start, and status data.
 */
package com.sellavia.batteryhealth.main;

import android.os.Environment;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

public class Constants {
	
	public static boolean isWhite = false ;
	public static boolean isGreen = false ;
	public static boolean isSmall = false ;
	public static boolean isBig = false ;
	public static int selectedTheme = 0 ;

	/**
	 * Built once, when the class loads, from the external storage root.
	 */
	public static final String DIRECTORY_PATH = Environment.getExternalStorageDirectory()+"/BatteryHealth";

	public static SparseBooleanArray checkedStatus;

	public static ArrayList<String> statusData = new ArrayList<String>();

	

}
