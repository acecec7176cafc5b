/*
 * Handles the detail screen's download button by choosing between opening an installed app,
 * installing an already downloaded package, or reporting a click and starting the download flow.
 */
package com.lanvivia.wall;

import android.view.View;

import com.lanvivia.lottery.common.LotteryUtils;

final class AdDownloadClickListener implements View.OnClickListener {
    private AdWallDetialActivity activity = null;
    AdDownloadClickListener(AdWallDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // If the app is already installed, it is launched and event code 4 is reported instead of
        // downloading again.
        if (LotteryUtils.isAppInstalled(activity, activity.packageName)) {
            LotteryUtils.openApp(activity, activity.packageName);
            AdWallRTBView.reportAppDownload(activity,
                    4,
                    activity.adsBean, activity.applyAdBean,
                    null, null);
        } else if (!activity.isHasAppDownLoading(activity.packageName) && LotteryUtils.isApkDownloaded(activity.adsBean.getAdLink()))
            LotteryUtils.installApk(activity, activity
                    .adsBean.getAdLink());
        else {
            // This branch runs when the package is still downloading or not yet downloaded.
            // Reporting needs both beans; without them the tap is ignored.
            if (null != activity.adsBean) {
                if (activity.applyAdBean != null) {
                    AdWallRTBView.reportClick(activity,
                            activity.adsBean,
                            activity.applyAdBean, null,
                            null);
                    // Event code 1 is reported here, while code 4 is used when an installed app is
                    // opened.
                    AdWallRTBView.reportAppDownload(activity,
                            1,
                            activity.adsBean, activity.applyAdBean,
                            null, null);
                }
            }
        }
    }
}
