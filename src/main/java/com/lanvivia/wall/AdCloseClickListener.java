/*
 * Click handler that closes the ad detail screen by finishing the activity passed in at
 * construction.
 */
package com.lanvivia.wall;

import android.view.View;

final class AdCloseClickListener implements View.OnClickListener {
    private AdWallDetialActivity activity = null;
    AdCloseClickListener(AdWallDetialActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
