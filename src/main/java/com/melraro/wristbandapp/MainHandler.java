/*
 * Maps message codes to BLE steps. Codes 0 and 1 turn the Bluetooth button off or on, 16 connects
 * to the address of the device carried in the message, 17 starts service discovery, and 18
 * disconnects. Any other code is ignored.
 */
package com.melraro.wristbandapp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainTabActivity mainActivity;
	MainHandler(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			mainActivity.bleControltBtn(false);
			break;
		case 1:
			mainActivity.bleControltBtn(true);
			break;
		case 16:
			BluetoothDevice device = (BluetoothDevice)msg.obj;
			MainTabActivity.bleService.connect(device.getAddress());
			break;
		case 17:
			MainTabActivity.bleService.discoverServices();
			break;
		case 18:
			MainTabActivity.bleService.disconnect();
			break;
		default:
			break;
		}
	}

}
