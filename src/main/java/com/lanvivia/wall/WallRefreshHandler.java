/*
 * Shows the activity's currency unit on the wall view for any message it receives, whatever its
 * what value.
 */
package com.lanvivia.wall;

import android.os.Handler;
import android.os.Message;

final class WallRefreshHandler extends Handler {
    private AdWallRTBActivity activity = null;
    WallRefreshHandler(AdWallRTBActivity activty) {
        this.activity = activty;
    }
    @Override
    public void handleMessage(Message msg) {
        activity.wallView.showUnit(activity.unit);
    }
}
