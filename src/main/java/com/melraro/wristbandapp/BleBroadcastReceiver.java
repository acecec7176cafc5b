/*
 * Turns broadcast intents from the BLE service into UI and connection steps on MainTabActivity.
 * Connection work is not done here: a matching found device and a completed connection are posted
 * to the activity's handler as messages 16 and 17. Scan start and stop drive a Timer kept on the
 * activity that blinks the Bluetooth button through messages 1 and 0. The usual sequence is scan,
 * device found, connect, services discovered, then a beacon major/minor query, with notification
 * bytes passed to bleDataHandle.
 */
package com.melraro.wristbandapp;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.melraro.wristbandapp.ble.BandCommand;
import com.melraro.wristbandapp.ble.BleConstants;

import java.util.Timer;

class BleBroadcastReceiver extends BroadcastReceiver {

	final MainTabActivity mainActivity;
	BleBroadcastReceiver(MainTabActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		final String action = intent.getAction();

		if("ACTION_GATT_CONNECTION_STATE_ERROR".equals(action)){
			Log.i(MainTabActivity.logTag,"ACTION_GATT_CONNECTION_STATE_ERROR");
			// On a connection state error the service is closed; no toast or button change
			// follows.
			MainTabActivity.bleService.close();
		}
		else if ("ACTION_GATT_DISCONNECTED".equals(action)){					
			Toast toast=Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.ble_disconnected), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			mainActivity.setBleButtonDisconnected();
		} 
		else if("ACTION_SCANNING".equals(action)){
			Log.i(MainTabActivity.logTag,"ACTION_SCANNING");
			// A running timer is cancelled and replaced before scheduling, because a cancelled
			// Timer accepts no new tasks; only one blink task runs at a time.
			if(mainActivity.scanTimer == null){
				mainActivity.scanTimer = new Timer();
			}else{
				mainActivity.scanTimer.cancel();
				mainActivity.scanTimer = new Timer();
			}
			// The first tick comes after 10 ms and then every 400 ms, so the button changes state
			// about every 0.4 s.
			mainActivity.scanTimer.schedule(new ScanTimerTask(this), 10,400);
		}
		else if("ACTION_STOP_SCAN".equals(action)){
			Log.i(MainTabActivity.logTag,"ACTION_STOP_SCAN");
			if(mainActivity.scanTimer != null){
				mainActivity.scanTimer.cancel();
				mainActivity.scanTimer = null;
			}
			// Message 0 leaves the button in its off state after blinking stops, whatever phase
			// the timer was in.
			mainActivity.handler.obtainMessage(0, null).sendToTarget();
			Toast toast=Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.ble_connecting), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.NO_GRAVITY, 0, Gravity.CENTER);
			toast.show();
		}
		else if("ACTION_DEVICE_FOUND".equals(action)){
			Log.i(MainTabActivity.logTag,"ACTION_DEVICE_FOUND");
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("ACTION_DEVICE_FOUND");
			String deviceName = device.getName();
			// devices without an advertised name are skipped
			if(deviceName != null && deviceName.contains(BleConstants.WRISTBAND_NAME)){
				// The device travels in the message so the handler can connect to its address.
				mainActivity.handler.obtainMessage(16, device).sendToTarget();
			}
		}
		else if("ACTION_GATT_CONNECTED".equals(action)){
			Log.i(MainTabActivity.logTag,"ACTION_GATT_CONNECTED");
			mainActivity.handler.obtainMessage(17, null).sendToTarget();	
		}
		else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			Log.i(MainTabActivity.logTag,"ACTION_GATT_SERVICES_DISCOVERED");
			try {
				// The 500 ms sleep blocks the receiver's thread before the beacon query is sent.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			BandCommand.getIBeaconMajorAndMinor();

		} 
		else if ("ACTION_DATA_AVAILABLE".equals(action)) {
			// The notification payload is kept on the activity in bleData as well as being passed
			// to the handler.
			mainActivity.bleData = intent.getByteArrayExtra("ACTION_DATA_NOTIFY");
			mainActivity.bleDataHandle(mainActivity.bleData);
		} 
		else if("ACTION_GATT_RSSI".equals(action)){
		}
	}
}
