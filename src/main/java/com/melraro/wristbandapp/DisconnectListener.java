/*
 * Dialog button handler that disconnects the shared BLE service and then switches the activity's
 * Bluetooth button to its disconnected look, leaving anti-lost monitoring alone.
 */
package com.melraro.wristbandapp;

import android.content.DialogInterface;

class DisconnectListener implements DialogInterface.OnClickListener {

	final MainTabActivity mainActivity;
	DisconnectListener(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainTabActivity.bleService.disconnect();
		mainActivity.setBleButtonDisconnected();
	}
}
