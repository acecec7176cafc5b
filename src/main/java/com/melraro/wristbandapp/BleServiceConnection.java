/*
 * Binds the activity to the BLE service. On connect it stores the service in the static
 * MainTabActivity.bleService and initializes it with the activity, closing the activity if
 * initialization fails. On disconnect the static reference is cleared, so later callers must allow
 * for null.
 */
package com.melraro.wristbandapp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.melraro.wristbandapp.ble.ServiceBinder;

class BleServiceConnection implements ServiceConnection {

	final MainTabActivity mainActivity;
	BleServiceConnection(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		MainTabActivity.bleService= ((ServiceBinder) service).getService();
		if (!MainTabActivity.bleService.initialize(mainActivity)) {
			Log.i(MainTabActivity.logTag, "Unable to initialize Bluetooth");
			mainActivity.finish();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		MainTabActivity.bleService = null;
	}
}
