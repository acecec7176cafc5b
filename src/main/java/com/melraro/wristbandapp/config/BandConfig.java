/*
 * Keeps the wristband's settings in the "BandConfig" preference file: step target, language,
 * alarms, day window, credentials and beacon identity. Each getter returns a fixed default when
 * its key is absent. Each setter stores its value as given and commits synchronously. The high
 * byte of the beacon major is exposed as the band custom ID, which AppConfig matches against
 * remote ID lists.
 */
package com.melraro.wristbandapp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.melraro.wristbandapp.SplashActivity;

public class BandConfig {

	/**
	 * MODE_MULTI_PROCESS makes each read re-check the file, so changes committed by another
	 * process are seen.
	 */
	private static int getIntPref(String pref, int def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("BandConfig",
				Context.MODE_MULTI_PROCESS);
		int value = p.getInt(pref, def_value);
		return value;
	}

	
	private static String getStringPref(String pref, String def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("BandConfig",
				Context.MODE_MULTI_PROCESS);
		String value = p.getString(pref, def_value);
		return value;
	}
	
	
	/**
	 * commit writes before returning, so the next getter call reads the new value.
	 */
	private static void putIntPref(String pref, int value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				"BandConfig",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putInt(pref, value);
		editor.commit();
	}
	
	private static void putStringPref(String pref, String value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				"BandConfig",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putString(pref, value);
		editor.commit();
	}

	/**
	 * Defaults to 10000 when no target has been stored.
	 */
	public static int getStepTarget(){
		return getIntPref("StepTarget", 10000, SplashActivity.getAppContext());
	}
	public static void setStepTarget(int value){
		putIntPref("StepTarget", value, SplashActivity.getAppContext());
	}
	
	public static int getBandLanguage(){
		return getIntPref("BandLanguage", 1, SplashActivity.getAppContext());
	}
	public static void setBandLanguage(int value){
		putIntPref("BandLanguage", value, SplashActivity.getAppContext());
	}
	
	public static String getMobile(){
		return getStringPref("Mobile", "0", SplashActivity.getAppContext());
	}
	public static void setMobile(String value){
		putStringPref("Mobile", value, SplashActivity.getAppContext());
	}
	
	public static String getPassword(){
		return getStringPref("Password", "0", SplashActivity.getAppContext());
	}
	public static void setPassword(String value){
		putStringPref("Password", value, SplashActivity.getAppContext());
	}
	
	/**
	 * Each index gets its own key; for example, index 2 is stored as "Alarm_2". The index is not
	 * range-checked, and an alarm that was never set reads back as 0xffff.
	 */
	public static void setAlarm(int index, int value) {
		putIntPref("Alarm_"+index, value, SplashActivity.getAppContext());
	}
	public static int getAlarm(int index) {
		return getIntPref("Alarm_"+index, 0xffff, SplashActivity.getAppContext());
	}
	
	public static void setDayTimeStart(int value){
		putIntPref("DayTimeStart", value, SplashActivity.getAppContext());
	}
	/**
	 * Defaults to 9 when never set.
	 */
	public static int getDayTimeStart(){
		return getIntPref("DayTimeStart", 9, SplashActivity.getAppContext());
	}
	
	public static void setDayTimeEnd(int value){
		putIntPref("DayTimeEnd", value, SplashActivity.getAppContext());
	}
	/**
	 * Defaults to 21 when never set.
	 */
	public static int getDayTimeEnd(){
		return getIntPref("DayTimeEnd", 21, SplashActivity.getAppContext());
	}

	public static void setBeaconUUID(String uuid){
		putStringPref("BeaconUUID", uuid, SplashActivity.getAppContext());
	}
	/**
	 * A fixed UUID string is returned until one is stored.
	 */
	public static String getBeaconUUID(){
		return getStringPref("BeaconUUID", "40AD26B6-0BBF-491E-8767-6A30F7E65C48", SplashActivity.getAppContext());
	}
	
	public static void setBeaconMajor(int major){
		putIntPref("BeaconMajor", major, SplashActivity.getAppContext());
	}
	public static int getBeaconMajor(){
		return getIntPref("BeaconMajor", 0, SplashActivity.getAppContext());
	}
	
	public static void setBeaconMinor(int minor){
		putIntPref("BeaconMinor", minor, SplashActivity.getAppContext());
	}
	public static int getBeaconMinor(){
		return getIntPref("BeaconMinor", 0, SplashActivity.getAppContext());
	}
	
	/**
	 * Masking with 0xFF drops sign extension, and single digits are zero-padded. For example,
	 * (byte)-1 gives "ff", then "FF", and 10 gives "a", then "0A".
	 */
	public static String byte2HexStr(byte b) {
		String stmp = "";
		StringBuilder sb = new StringBuilder("");
		stmp = Integer.toHexString(b & 0xFF);
		sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
		return sb.toString().toUpperCase().trim();
	}
	
	// the custom id is the high byte of the beacon major
	public static int getBandCustomId(){
		// For example, a major of 0x0C34 masks to 0x0C00 and shifts to 12. The default major 0
		// gives custom ID 0.
		return (getBeaconMajor() & 0xff00)>>8;
	}

}
