/*
 * Opens the lottery main screen for the wall's app id and color when the lottery button is
 * clicked.
 */
package com.lanvivia.wall;

import android.content.Intent;
import android.view.View;

import com.lanvivia.lottery.LotteryMainActivity;

final class LotteryButtonClickListener implements View.OnClickListener {
    private AdWallRTBActivity activity = null;
    LotteryButtonClickListener(AdWallRTBActivity activty) {
        this.activity = activty;
    }
    @Override
    public void onClick(View v) {
        // Both extras are read from the activity at click time, so later changes to appId or color
        // are picked up.
        Intent intent=new Intent(activity, LotteryMainActivity.class);
        intent.putExtra("appId", activity.appId);
       intent.putExtra("color", activity.color);
        activity.startActivity(intent);
          
    }
    
}
