/*
 * Stand-in for Umeng analytics (a vendor service, not rebuilt). Page and session tracking do
 * nothing; the online config answers from stubs/umeng_online_config.properties (on the class
 * path's root), "" for a key it does not hold.
 */
package com.umeng.analytics;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MobclickAgent {

	private static Properties onlineConfig;

	public static void openActivityDurationTrack(boolean track) {
	}

	public static synchronized void updateOnlineConfig(Context context) {
		Properties config = new Properties();
		try (InputStream in = MobclickAgent.class.getResourceAsStream("/umeng_online_config.properties")) {
			if (in != null) {
				config.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		onlineConfig = config;
	}

	public static synchronized String getConfigParams(Context context, String key) {
		if (onlineConfig == null) {
			updateOnlineConfig(context);
		}
		return onlineConfig.getProperty(key, "");
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
