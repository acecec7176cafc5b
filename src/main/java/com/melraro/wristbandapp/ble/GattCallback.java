package com.melraro.wristbandapp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

/**
 * BluetoothGatt callbacks for connection/disconnection, service discovery, receiving indication, etc
 */
class GattCallback extends BluetoothGattCallback {
	final BLEService bleService;

	GattCallback(BLEService bleService) {
		this.bleService = bleService;
	}

	/**
	 * Send a broadcast the a characteristic has been updated.
	 *
	 * @param gatt           The GATT database object
	 * @param characteristic The characteristic that was updated.
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		bleService.broadcastUpdate("ACTION_DATA_AVAILABLE", characteristic);
	}

	/**
	 * Send a broadcast the a characteristic has been read.
	 *
	 * @param gatt           GATT client invoked {@link BluetoothGatt#readCharacteristic}
	 * @param characteristic Characteristic that was read from the associated remote device.
	 * @param status         {@link BluetoothGatt#GATT_SUCCESS} if the read operation was completed successfully.
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS)
			bleService.broadcastUpdate("ACTION_DATA_AVAILABLE", characteristic);
	}

	/**
	 * Send a broadcast the a characteristic has been written.
	 *
	 * @param gatt           GATT client invoked {@link BluetoothGatt#writeCharacteristic}
	 * @param characteristic Characteristic that was written to the associated remote device.
	 * @param status         The result of the write operation {@link BluetoothGatt#GATT_SUCCESS} if the operation succeeds.
	 */
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS)
			bleService.broadcastUpdate("ACTION_DATA_WRITTEN", characteristic);
	}

	/**
	 * Track the connection state and broadcast its changes.
	 *
	 * @param gatt     GATT client
	 * @param status   {@link BluetoothGatt#GATT_SUCCESS} if the operation was successful.
	 * @param newState New connection state
	 */
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		Log.i(BLEService.TAG, "onConnectionStateChange newState=" + newState + " status=" + status);
		if (status == BluetoothGatt.GATT_SUCCESS) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				BLEService.mBluetoothState = 2;
				bleService.broadcastUpdate("ACTION_GATT_CONNECTED");
				Log.i(BLEService.TAG, "Connected to GATT server.");
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				BLEService.mBluetoothState = 0;
				bleService.broadcastUpdate("ACTION_GATT_DISCONNECTED");
				Log.i(BLEService.TAG, "Disconnected from GATT server.");
				bleService.disconnect();
                BandCommand.DeinitParam();
			}
		} else {
			Log.w(BLEService.TAG, "BLE_STATE_ERROR ");
			BLEService.mBluetoothState = 5;
			bleService.broadcastUpdate("ACTION_GATT_CONNECTION_STATE_ERROR");
		}
	}

	/**
	 * Bluetooth Gatt descriptor has been written.
	 *
	 * @param gatt       GATT client invoked {@link BluetoothGatt#writeDescriptor}
	 * @param descriptor Descriptor that was writte to the associated remote device.
	 * @param status     The result of the write operation {@link BluetoothGatt#GATT_SUCCESS} if the operation succeeds.
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.i(BLEService.TAG, "ACTION_DESCRIPTOR_WRITE status=" + status);
			bleService.broadcastUpdate("ACTION_DESCRIPTOR_WRITE");
		} else {
			Log.w(BLEService.TAG, "onDescriptorWrite status=" + status);
		}
	}

	/**
	 * Notify that an RSSI value has been read.
	 *
	 * @param gatt   GATT client invokes {@link BluetoothGatt#readRemoteRssi}
	 * @param rssi   The RSSI value for the remote device
	 * @param status {@link BluetoothGatt#GATT_SUCCESS} if the RSSI was read successfully
	 */
	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS)
			bleService.broadcastUpdate("ACTION_GATT_RSSI", rssi);
		else
			Log.w(BLEService.TAG, "onReadRemoteRssi received: " + status);
	}

	/**
	 * Callback invoked when the list of remote services, characteristics and descriptors for the remote device have been updated, ie new services have been discovered.
	 *
	 * @param gatt   GATT client invoked {@link BluetoothGatt#discoverServices}
	 * @param status {@link BluetoothGatt#GATT_SUCCESS} if the remote device has been explored successfully.
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// New services discovered
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.i(BLEService.TAG, "onServicesDiscovered");
			bleService.setupCharacteristic();
			BLEService.mBluetoothState = 3;
			bleService.broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED");
		} else {
			Log.w(BLEService.TAG, "onServicesDiscovered received: " + status);
		}
	}
}
