/*
 * Sets the label of the detail screen's download button for one of three actions chosen at
 * construction; because it touches views, it has to run on the UI thread.
 */
package com.lanvivia.wall;

import android.view.View;

final class DownloadButtonUpdater implements Runnable {
    private AdWallDetialActivity activity = null;

    private final int action;

    DownloadButtonUpdater(AdWallDetialActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
        case 1:
            if (activity.downloadButton != null) {
                activity.downloadButton.setText("正在下载");
            }
            break;
        case 2:
            // Action 2 restores the idle label, which is different when sdkType is 2.
            if (activity.downloadButton != null) {
                if (activity.sdkType == 2) {
                    activity.downloadButton.setText("立即赚取");
                } else {
                    activity.downloadButton.setText("立即下载");
                }
            }
            break;
        case 3:
            // Action 3 changes nothing unless the package file for the ad link is complete; in
            // that case it offers install and hides the other button.
            if (activity.downloadButton != null) {
                if (activity.isApkFileComplete(activity.adsBean
                        .getAdLink())) {
                    activity.downloadButton.setText("立即安装");
                    activity.seeOtherButton.setVisibility(View.INVISIBLE);
                }
            }
            break;
        default:
            break;
        }
    }

}
