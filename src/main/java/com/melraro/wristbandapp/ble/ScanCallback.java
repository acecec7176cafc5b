package com.melraro.wristbandapp.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * Scan Callback used when scanning for the wristband {@link BluetoothDevice}.
 */
class ScanCallback implements BluetoothAdapter.LeScanCallback {

    final BLEService bleService;

    ScanCallback(BLEService bleService){
        this.bleService = bleService;
    }

    /**
     * Called when a device is found. Checks to see if the found device is the wristband.
     * If we found it, stop scanning and broadcast the found device.
     *
     * @param device     device found
     * @param rssi       rssi during scan
     * @param scanRecord scan record of {@link BluetoothDevice}
     */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		Log.i(BLEService.TAG, "onLeScan - device: "+device.getName()+" - rssi: "+rssi);
		
		if(device.getName() != null && device.getName().contains(BleConstants.WRISTBAND_NAME)){
			Log.i(BLEService.TAG, "Wristband Found");
			bleService.stopScanning();
			bleService.broadcastUpdate("ACTION_DEVICE_FOUND", device);
		}
	}
}
