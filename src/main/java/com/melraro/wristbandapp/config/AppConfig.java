/*
 * Reads the build's distribution channel from the manifest meta-data key UMENG_CHANNEL and derives
 * from it the debug flag, a channel check and a numeric custom ID. It also keeps integer feature
 * flags in the "App_Config" preference file. These flags come from "cmd=param;cmd=param" strings
 * or from MobclickAgent online parameters. The online parameters list band IDs and are matched
 * against the custom ID that BandConfig derives from the beacon major. Most methods fetch their
 * context from SplashActivity.getAppContext(), so that context must exist before any call.
 */
package com.melraro.wristbandapp.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.melraro.wristbandapp.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;
import java.util.StringTokenizer;

public class AppConfig {

	/**
	 * MODE_MULTI_PROCESS makes the platform re-check the file for changes written by another
	 * process. def_value comes back when the key has never been stored.
	 */
	private static int getIntPref(String pref, int def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("App_Config",
				Context.MODE_MULTI_PROCESS);
		int value = p.getInt(pref, def_value);
		return value;
	}

	
	private static String getStringPref(String pref, String def_value, Context ctx) {
		SharedPreferences p = ctx.getSharedPreferences("App_Config",
				Context.MODE_MULTI_PROCESS);
		String value = p.getString(pref, def_value);
		return value;
	}
	
	/**
	 * A null command name is skipped. Any other value is stored as an int under the command name
	 * itself, which is the key getAppConfigParam later reads.
	 */
	private static void storeConfigParam(String cmd, int value) {
		if(cmd!=null){
			putIntPref(cmd,value, SplashActivity.getAppContext());
		}
	}
	
	/**
	 * Each ';' token is split on '=', and only its first two pieces are used. For example,
	 * "AD=1;SHARE=0" stores AD=1 and then SHARE=0. PARAM must parse as an int, and a repeated
	 * command keeps its last value.
	 */
	private static void applyConfigString(String config){
		//format cmd=param;cmd=param
		StringTokenizer tokenizer = new StringTokenizer(config, ";");
		while (tokenizer.hasMoreTokens()) {
			String cmdString = tokenizer.nextToken();
			StringTokenizer tokenizer1 = new StringTokenizer(cmdString, "=");
			String CMD = tokenizer1.nextToken();
			String PARAM = tokenizer1.nextToken();
			Log.i("AppConfig", "CMD=" + CMD+" PARAM="+ PARAM);
			storeConfigParam(CMD,Integer.parseInt(PARAM));
		}
	}
	
	// ids is a comma-separated list of band custom ids
	private static void disableForBandIds(String cmd, String ids){
		// Each comma token is compared with the band's custom ID, and only a match writes 0. For
		// example, with ids "3,12" and custom ID 12, cmd becomes 0. With no match, the stored
		// value is left as it was.
		StringTokenizer tokenizer = new StringTokenizer(ids, ",");
		while (tokenizer.hasMoreTokens()) {
			String id = tokenizer.nextToken();
			int bandId = Integer.parseInt(id);
			if(bandId==BandConfig.getBandCustomId()){
				Log.i("AppConfig", "SET " + cmd + "=0");
				storeConfigParam(cmd,0);
			}
		}
	}
	
	/**
	 * Same matching as disableForBandIds, except that a matching band ID writes 1 instead of 0.
	 */
	private static void enableForBandIds(String cmd, String ids){
		StringTokenizer tokenizer = new StringTokenizer(ids, ",");
		while (tokenizer.hasMoreTokens()) {
			String id = tokenizer.nextToken();
			int bandId = Integer.parseInt(id);
			if(bandId==BandConfig.getBandCustomId()){
				Log.i("AppConfig", "SET " + cmd + "=1");
				storeConfigParam(cmd,1);
			}
		}
	}
	
	private static void putIntPref(String pref, int value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				"App_Config",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putInt(pref, value);
		// commit writes to disk before returning, so a read right after this call already sees the
		// new value.
		editor.commit();
	}
	
	private static void putStringPref(String pref, String value, Context ctx) {
		SharedPreferences.Editor editor = ctx.getSharedPreferences(
				"App_Config",
				Context.MODE_MULTI_PROCESS)
				.edit();
		editor.putString(pref, value);
		editor.commit();
	}
	

	/**
	 * True only when the channel meta-data is exactly "DEBUGVER".
	 */
	public static boolean isDebugVersion() {
		boolean bDebugVersion = false;
		String sChannel = readVersionChannel();
		if (sChannel.equals("DEBUGVER"))
			bDebugVersion = true;
		return bDebugVersion;
	}
	
	public static boolean isBaiduVersion() {
		boolean bBaiduVersion = false;
		String sChannel = readVersionChannel();
		if (sChannel.equals("BAIDU"))
			bBaiduVersion = true;
		return bBaiduVersion;
	}
	
	/**
	 * The channels DEBUGVER, DEMO and PLAYSTORE keep the default 0xff (255). Every other channel
	 * is read as name_id.
	 */
	public static int getAppCustomID() {
		int customer_id = 0xff;
		String sChannel = readVersionChannel();
		if (sChannel.equals("DEBUGVER") || sChannel.equals("DEMO") || sChannel.equals("PLAYSTORE")) {
			customer_id = 0xff;
		} else {
			// channel format: name_id
			StringTokenizer tokenizer = new StringTokenizer(sChannel, "_");
			// Tokens are consumed in pairs, name then id, and the last id wins. For example,
			// "shop_12" gives 12.
			while (tokenizer.hasMoreTokens()) {
				tokenizer.nextToken();
				customer_id = Integer.parseInt(tokenizer.nextToken());
			}
		}
		return customer_id;
	}
	
	/**
	 * GET_META_DATA is needed because without it the returned ApplicationInfo carries no metaData
	 * bundle to read the channel from.
	 */
	public static String readVersionChannel() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = SplashActivity.getAppContext().getPackageManager()
					.getApplicationInfo(SplashActivity.getAppContext().getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String msg = appInfo.metaData.getString("UMENG_CHANNEL");
		return msg;
	}
	
	/**
	 * Returns the installed package's versionCode, or 0 when the package lookup throws.
	 */
	public static int readVersionCode(Context context) {
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public static int getVersionCode(Context context) {
		return getIntPref("VersionCode", 0, context);
	}

	/**
	 * Values of zero or less are ignored, so a 0 from a failed readVersionCode never overwrites
	 * the stored code.
	 */
	public static void setVersionCode(Context context,int value) {
		if(value>0)
			putIntPref("VersionCode", value, context);
	}
	
	/**
	 * Only the language part of the locale is tested, so every "zh" locale counts regardless of
	 * region.
	 */
	public static boolean isZh() {
		Locale locale = SplashActivity.getAppContext().getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			return true;
		else
			return false;
	}
	
	/**
	 * Reads the same IBEACON flag that setAppGolableConfig can force to 0. It returns 0 when the
	 * flag was never set.
	 */
	public static int getAntiLostEnable() {
		return getIntPref("IBEACON", 0, SplashActivity.getAppContext());
	}
	
	public static int getAppConfigParam(String cmd) {
		return getIntPref(cmd, 0, SplashActivity.getAppContext());
	}
	
	public static String getAppDefConfigString() {
		return getStringPref("DEFAULT_CONFIG","", SplashActivity.getAppContext());
	}
	
	public static String getAppVersionConfigString() {
		return getStringPref("VERSION_CONFIG","", SplashActivity.getAppContext());
	}
	
	/**
	 * The raw string is saved under DEFAULT_CONFIG and applied at once. Its flags overwrite any
	 * earlier values stored under the same keys.
	 */
	public static void setAppDefConfigString(String config) {
		if(config!=null){
			putStringPref("DEFAULT_CONFIG",config, SplashActivity.getAppContext());
			applyConfigString(config);
		}
	}
	
	public static void setAppVersionConfigString(String config) {
		if(config!=null){
			putStringPref("VERSION_CONFIG",config, SplashActivity.getAppContext());
			applyConfigString(config);
		}
	}
	
	/**
	 * Each online parameter holds a band ID list. DIS_* keys force their flag to 0 and EN_* keys
	 * force it to 1, but only when this band's ID is in the list. These writes and the
	 * set*ConfigString methods share the same keys, so whichever runs last decides the value.
	 */
	public static void setAppGolableConfig(){
		String config = null;
		config = MobclickAgent.getConfigParams(SplashActivity.getAppContext(), "DIS_AD");
		AppConfig.disableForBandIds("AD",config);
		
		config = MobclickAgent.getConfigParams(SplashActivity.getAppContext(), "DIS_ADWALL");
		AppConfig.disableForBandIds("ADWALL",config);
		
		config = MobclickAgent.getConfigParams(SplashActivity.getAppContext(), "DIS_IBEACON");
		AppConfig.disableForBandIds("IBEACON",config);
		
		config = MobclickAgent.getConfigParams(SplashActivity.getAppContext(), "EN_SHARE");
		AppConfig.enableForBandIds("SHARE",config);
		
		config = MobclickAgent.getConfigParams(SplashActivity.getAppContext(), "EN_NETDB");
		AppConfig.enableForBandIds("NETDB",config);
	}
	
	/**
	 * The channel matched by isBaiduVersion always gets 1. Any other channel gets the stored AD
	 * flag, which is 0 when never set.
	 */
	public static int getADConfig(){
		if (AppConfig.isBaiduVersion())
			return 1;
		return AppConfig.getAppConfigParam("AD");
	}
	
	public static int getADWALLConfig(){
		if (AppConfig.isBaiduVersion())
			return 1;
		return AppConfig.getAppConfigParam("ADWALL");
	}

    public static String AdView_BANNERID(){return "RTB2014112411041921vlzs6xmglfa65";}
    public static String AdView_WALLID(){return "RTB2014112411041921vlzs6xmglfa65";}

    public static String Mogo_BANNERID(){return "9b897e1f75b546f89edf8743820a65f2";}

    public static String Baidu_BANNERID(){return "f9c15742";}
    public static String Baidu_WALLID(){return "f9c15742";}

}
