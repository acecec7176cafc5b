package com.lanvivia.wall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.AdWallRTBView;
import com.lanvivia.wall.bean.AdsBean;

/**
 * A package the wall downloaded (kept in the "dInfo" preferences by DownloadService) was installed:
 * reports the install, opens the app and reports its activation, which earns the ad's points.
 */
public class InstallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
		SharedPreferences dInfo = context.getSharedPreferences("dInfo", 0);
		AdsBean ad = AdBeanCache.getAdsBean(packageName);
		if (packageName == null || !dInfo.contains(packageName) || ad == null)
			return;
		dInfo.edit().remove(packageName).commit();
		AdWallRTBView.reportAppDownload(context, 2, ad, AdBeanCache.getApplyAdBean(packageName), null, null);
		LotteryUtils.openApp(context, packageName);
		AdWallRTBView.reportAppDownload(context, 3, ad, AdBeanCache.getApplyAdBean(packageName), null, null);
	}
}
