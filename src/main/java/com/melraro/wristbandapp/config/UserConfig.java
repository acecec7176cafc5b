/*
 * Stores the user's profile in the "User_Config" preference file: nickname, name, sex, unit,
 * weight and height. Setters drop out-of-range input, so the previous value or the default stays.
 * The weight and height defaults depend on the stored unit setting. Static helpers convert between
 * pounds and kilograms and between feet and centimetres.
 */
package com.melraro.wristbandapp.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.melraro.wristbandapp.SplashActivity;

public class UserConfig {

	private static int getIntPref(String pref, int def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("User_Config",
				Context.MODE_MULTI_PROCESS);
		int value = p.getInt(pref, def_value);
		return value;
	}
	
	private static String getStringPref(String pref, String def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("User_Config",
				Context.MODE_MULTI_PROCESS);
		String value = p.getString(pref, def_value);
		return value;
	}
	
	/**
	 * Returns def_value unless a float was stored under the key.
	 */
	private static float getFloatPref(String pref, float def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("User_Config",
				Context.MODE_MULTI_PROCESS);
		float value = p.getFloat(pref, def_value);
		return value;
	}
	
	private static void putIntPref(String pref, int value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences("User_Config",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putInt(pref, value);
		editor.commit();
	}
	
	private static void putStringPref(String pref, String value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences("User_Config",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putString(pref, value);
		editor.commit();
	}
	
	private static void putFloatPref(String pref, float value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences("User_Config",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putFloat(pref, value);
		editor.commit();
	}

	public static void setUserNickName(String name){
		// A null name is ignored, so the stored name or the default "User" remains.
		if(name!=null) putStringPref("USER_NICKNAME", name, SplashActivity.getAppContext());
	}
	
	public static String getUserNickName(){
		return getStringPref("USER_NICKNAME", "User", SplashActivity.getAppContext());
	}
	
	public static void setUserName(String name){
		if(name!=null) putStringPref("USER_NAME", name, SplashActivity.getAppContext());
	}
	
	public static String getUserName(){
		return getStringPref("USER_NAME", "User", SplashActivity.getAppContext());
	}
	
	public static void setUserSex(int sex){
		// Values of 2 or more are ignored. The value defaults to 1 when never set.
		if(sex<2) putIntPref("USER_SEX", sex, SplashActivity.getAppContext());
	}
	
	public static int getUserSex(){
		return getIntPref("USER_SEX", 1, SplashActivity.getAppContext());
	}
	
	public static void setUserUnit(int unit){
		putIntPref("USER_UNIT", unit, SplashActivity.getAppContext());
	}
	
	public static int getUserUnit(){
		return getIntPref("USER_UNIT", 0, SplashActivity.getAppContext());
	}
	
	public static void setUserWeight(float weight){
		// Only positive weights are stored.
		if(weight>0) putFloatPref("USER_WEIGHT", weight, SplashActivity.getAppContext());
	}
	
	/**
	 * The default depends on the unit: unit 0 gives 75.0 and any other unit gives 176.0. A stored
	 * weight always wins over this default.
	 */
	public static float getUserWeight(){
		float weight = 75.0f;
		if(getUserUnit()==0) weight=75.0f;
		else weight=176.0f;
		return getFloatPref("USER_WEIGHT", weight, SplashActivity.getAppContext());
	}
	
	public static void setUserHeight(float height){
		if(height>0) putFloatPref("USER_HEIGHT", height, SplashActivity.getAppContext());
	}
	
	/**
	 * Unit 0 defaults to 175.0 and any other unit to 6.0. A stored height always takes precedence.
	 */
	public static float getUserHeight(){
		float height=175.0f;
		if(getUserUnit()==0) height=175.0f;
		else height=6.0f;
		return getFloatPref("USER_HEIGHT", height, SplashActivity.getAppContext());
	}
	
	
	/**
	 * For example, 150 lb becomes about 68.04 kg.
	 */
	public static float getKGFromPound(float lb){
		return lb*0.4535924f;
	}
	
	/**
	 * The int cast truncates: 5.9 ft becomes 179.832, which returns 179.
	 */
	public static int getCMFromFoot(float fo){
		return (int) (fo*30.4800f);
	}
	
	/**
	 * For example, 70 kg becomes about 154.32 lb.
	 */
	public static float getPoundFromKG(float kg){
		return kg*2.2046225f;
	}
	
	/**
	 * For example, 180 cm becomes about 5.906 ft.
	 */
	public static float getFootFromCM(float cm){
		return cm*0.0328084f;
	}
}
