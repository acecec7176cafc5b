/*
 * Back button handler that closes the ad wall list screen by finishing its activity.
 */
package com.lanvivia.wall;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private AdWallRTBActivity activity = null;
    BackClickListener(AdWallRTBActivity activty) {
        this.activity = activty;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
