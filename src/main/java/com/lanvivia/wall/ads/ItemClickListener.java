/*
 * Handles a tap on one ad row's action area by checking three cases in order. If the package is
 * installed, the app opens and report type 4 is sent. If it is not downloading and its apk is
 * already on disk, the installer starts. Otherwise a click report and a report of type 1 are sent.
 */
package com.lanvivia.wall.ads;

import android.view.View;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.AdWallRTBView;
import com.lanvivia.wall.bean.AdsBean;

/**
 * Tap on a row's action area: an installed app opens, a downloaded apk installs, otherwise the
 * click is reported and the download starts.
 */
final class ItemClickListener implements View.OnClickListener {
	/**
	 * The adapter is read at click time, not copied. So the ad, the activity and the request bean
	 * are the adapter's current ones.
	 */
	private AdListAdapter adapter;
	private String packageName;
	private int position;

	ItemClickListener(AdListAdapter adapter, String packageName, int position) {
		this.adapter = adapter;
		this.packageName = packageName;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The ad is fetched by position when the tap happens, so position must still index the
		// same ad in adapter.ads.
		AdsBean ad = (AdsBean) adapter.ads.get(position);
		if (LotteryUtils.isAppInstalled(adapter.activity, packageName)) {
			LotteryUtils.openApp(adapter.activity, packageName);
			AdWallRTBView.reportAppDownload(adapter.activity, 4, ad, adapter.applyAdBean, null, null);
		} else if (!AdListAdapter.isHasAppDownLoading(packageName) && LotteryUtils.isApkDownloaded(ad.getAdLink())) {
			LotteryUtils.installApk(adapter.activity, ad.getAdLink());
		} else if (adapter.applyAdBean != null) {
			AdWallRTBView.reportClick(adapter.activity, ad, adapter.applyAdBean, null, null);
			AdWallRTBView.reportAppDownload(adapter.activity, 1, ad, adapter.applyAdBean, null, null);
		}
	}
}
