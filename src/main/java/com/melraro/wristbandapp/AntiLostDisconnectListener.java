/*
 * Dialog button handler that ends the wristband link. It first stops anti-lost monitoring if it is
 * running, then disconnects the shared BLE service and resets the activity's Bluetooth button.
 */
package com.melraro.wristbandapp;

import android.content.DialogInterface;

import com.melraro.wristbandapp.antilost.AntilostView;

class AntiLostDisconnectListener implements DialogInterface.OnClickListener {

	final MainTabActivity mainActivity;
	AntiLostDisconnectListener(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(AntilostView.getAntilostStart()){
			AntilostView.stopAntiLost();
		}
		MainTabActivity.bleService.disconnect();
		mainActivity.setBleButtonDisconnected();
	}
}
