/*
 * Turns each ACTION_GATT_RSSI broadcast into a sample for the anti-lost fragment while the watch
 * runs. It keeps a sliding window of the last five readings and recomputes the distance after each
 * one.
 */
package com.melraro.wristbandapp.antilost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class RssiReceiver extends BroadcastReceiver {
	final AntilostView owner;
	RssiReceiver(AntilostView antilostView) {
		super();
		owner =antilostView;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("ACTION_GATT_RSSI".equals(intent.getAction())) {
			String mStrRssi = intent.getStringExtra("ACTION_GATT_RSSI");
			int iRssi;
			try {
				// A missing or non-numeric extra makes Integer.valueOf throw
				// NumberFormatException, and that reading is dropped.
				iRssi = Integer.valueOf(mStrRssi);
			} catch (NumberFormatException e) {
				Log.w("RSSI", "invalid RSSI value: " + mStrRssi);
				return;
			}
			Log.i("RSSI", "RSSI="+iRssi);
			if(AntilostView.antiLostStarted){
				if (AntilostView.rssiSamples.size() < 5) {
					AntilostView.rssiSamples.add(iRssi);
				} else {
					// When the window is full the oldest reading is dropped, so the average covers
					// the latest five.
					AntilostView.rssiSamples.remove(0);
					AntilostView.rssiSamples.add(iRssi);
				}
				owner.computeAverageRssi();
			}
		}
	}
}
