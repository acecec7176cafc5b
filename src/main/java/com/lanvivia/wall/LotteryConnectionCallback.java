/*
 * Records whether the lottery request succeeded and, on success, builds the lottery view from the
 * response and adds it to the screen.
 */
package com.lanvivia.wall;

import android.widget.LinearLayout;

import com.lanvivia.lottery.interfaces.ConnectionInterFace;

import java.util.List;

final class LotteryConnectionCallback implements ConnectionInterFace {
    private AdWallRTBActivity activity = null;

    LotteryConnectionCallback(AdWallRTBActivity activty) {
        this.activity = activty;
    }

    @Override
    public void onConnectedSucced(String object, String errorMessage,
            String url, List response) {
        activity.lotteryMsgStatus = true;
        if (activity.wallView != null) {
            // The container with id 10040 must be in the layout whenever wallView is set. The view
            // is appended, so each success adds one more.
            LinearLayout lotteryContainer = (LinearLayout) activity
                    .findViewById(10040);
            lotteryContainer.addView(activity.wallView.createLotteryView(object,
                    activity.reset));
        }

    }

    @Override
    public void onConnectedFailed(String object, String errorMsg, String url) {
        activity.lotteryMsgStatus = false;

    }

}
