/*
 * Runs after the splash delay to load configuration and choose the next screen. It refreshes
 * online parameters, applies the DEFAULT parameter string and the global config, then stores the
 * parameter string keyed by the app's version channel name. After closing the splash, it starts
 * GuideActivity when the stored version code is lower than the current one, and MainTabActivity
 * otherwise.
 */
package com.melraro.wristbandapp;

import android.content.Intent;
import android.util.Log;

import com.melraro.wristbandapp.Database.ActivityRepository;
import com.melraro.wristbandapp.config.AppConfig;
import com.umeng.analytics.MobclickAgent;

class ConfigLoaderTask implements Runnable {

	final SplashActivity splashActivity;
	ConfigLoaderTask(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public void run() {
		MobclickAgent.updateOnlineConfig(splashActivity.getApplicationContext());
		String appVersionName = AppConfig.readVersionChannel();
		if(AppConfig.isDebugVersion()){
			// Debug builds also get temporary activity records added before the config is applied.
			ActivityRepository.AddTempData();
		}
		String defaultCfgStr = MobclickAgent.getConfigParams(splashActivity.getApplicationContext(), "DEFAULT");
		Log.i("SplashActivity", "DefaultCfgStr:" + defaultCfgStr);
		AppConfig.setAppDefConfigString(defaultCfgStr);
		AppConfig.setAppGolableConfig();

		String versionCfg = MobclickAgent.getConfigParams(splashActivity.getApplicationContext(), appVersionName);
		Log.i("SplashActivity", "Ver=" + appVersionName + " CfgStr:" + versionCfg);
		AppConfig.setAppVersionConfigString(versionCfg);

		splashActivity.finish();
		int versionCode = AppConfig.readVersionCode(splashActivity);
		// Example: with a stored 3 and a current 4, the guide shows once. Both branches then store
		// 4, so the next launch goes straight to the main tabs.
		if(AppConfig.getVersionCode(splashActivity) < versionCode){
			AppConfig.setVersionCode(splashActivity, versionCode);
			Intent intent = new Intent(splashActivity, GuideActivity.class);
			splashActivity.startActivity(intent);
		}else{
			AppConfig.setVersionCode(splashActivity, versionCode);
			Intent intent = new Intent(splashActivity, MainTabActivity.class);
			splashActivity.startActivity(intent);
		}
	}

}
