/*
 * Shows a bitmap delivered by message in the detail screen's icon view, if both are present.
 */
package com.lanvivia.wall;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class AdIconHandler extends Handler {
    private AdWallDetialActivity activity= null;
    AdIconHandler(AdWallDetialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a Bitmap or null; any other type makes the cast throw.
        if (null != (Bitmap) msg.obj) {
            if (null != activity.icon) {
                activity.icon.setImageBitmap((Bitmap) msg.obj);
            }
        }
    }
   
}
