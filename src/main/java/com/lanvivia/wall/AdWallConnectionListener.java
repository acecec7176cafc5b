/*
 * Handles the lottery connection result for the ad wall screen. Both callbacks store the raw body.
 * If the body's businessStatus is anything but "2", they close the screen with a toast; otherwise
 * they record whether the lottery call succeeded and initialize the screen's data.
 */
package com.lanvivia.wall;

import android.widget.Toast;

import com.lanvivia.lottery.interfaces.ConnectionInterFace;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AdWallConnectionListener implements ConnectionInterFace {
    private AdWallRTBActivity activity = null;
    AdWallConnectionListener(AdWallRTBActivity activty) {
        this.activity = activty;
    }
    @Override
    public void onConnectedFailed(String object, String url, String errorMessage) {
        activity.json = object;
        if(object!=null){
            try {
                JSONObject jsonObject = new JSONObject(object);
                // A missing businessStatus key or an unparsable body throws JSONException, which
                // is only logged, so the screen continues as if the status were "2". A null body
                // skips the check as well.
                if (!jsonObject.getString("businessStatus").equals("2")) {
                    activity.finish();
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.lotteryMsgStatus = false;
        // The failure path initializes with null data; the success path below initializes with the
        // body.
        activity.initData(null);

    }

    @Override
    public void onConnectedSucced(String object, String url,
            String errorMessage, List response) {
        activity.json = object;
        if(object!=null){
            try {
                JSONObject jsonObject = new JSONObject(object);
                if (!jsonObject.getString("businessStatus").equals("2")) {
                    activity.finish();
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.lotteryMsgStatus = true;
        activity.initData(object);

    }

}
