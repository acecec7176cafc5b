/*
 * Runs as a bound Android service that owns one BLE GATT connection to the wristband and reports
 * progress as broadcasts whose action strings are defined below. initialize must run first,
 * because it sets the activity, the Handler and the adapter that later calls use. After that come
 * startScanning (with a timed stop), connect by address, discoverServices, and
 * setupCharacteristic, which reads from the discovered wristband service. Close, disconnect and
 * notification changes are posted to the activity's UI thread. RX values are broadcast and then
 * passed to HexUtils.Process.
 */
package com.melraro.wristbandapp.ble;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

public class BLEService extends Service {
    final static String TAG = BLEService.class.getSimpleName();
    BluetoothAdapter bluetoothAdapter;
    Activity activity;
    /**
     * Created with this service and passed to both startLeScan and stopLeScan, so the same
     * instance starts and stops a scan.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new ScanCallback(this);
    /**
     * Null until connect calls connectGatt; the read, write, RSSI, notification and disconnect
     * methods only log a warning while it is null.
     */
    BluetoothGatt bluetoothGatt;
    private Handler handler;
    private BluetoothManager bluetoothManager;
    public String mBluetoothDeviceAddress;
    private final BluetoothGattCallback gattCallback = new GattCallback(this);
    private final IBinder binder = new ServiceBinder(this);     // instance of binder

    /**
     * Three of these action strings also serve as extra keys: ACTION_GATT_RSSI for the RSSI text,
     * ACTION_DEVICE_FOUND for the device and ACTION_DATA_NOTIFY for the raw bytes.
     */
    public final static String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_CONNECTION_STATE_ERROR = "ACTION_GATT_CONNECTION_STATE_ERROR";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    public final static String ACTION_GATT_RSSI = "ACTION_GATT_RSSI";
    public final static String ACTION_DEVICE_FOUND = "ACTION_DEVICE_FOUND";
    public final static String ACTION_SCANNING = "ACTION_SCANNING";
    public final static String ACTION_STOP_SCAN = "ACTION_STOP_SCAN";
    public final static String ACTION_DATA_NOTIFY = "ACTION_DATA_NOTIFY";
    public final static String ACTION_DATA_WRITTEN = "ACTION_DATA_WRITTEN";
    public final static String ACTION_DESCRIPTOR_WRITE = "ACTION_DESCRIPTOR_WRITE";


    public static final int BLE_STATE_DISCONNECT = 0;
    public static final int BLE_STATE_SCANNING = 1;
    public static final int BLE_STATE_CONNECTED = 2;
    public static final int BLE_STATE_SERVICES_DISCOVERED = 3;
    public static final int BLE_STATE_CONNECTED_ADVERT = 4;
    public static final int BLE_STATE_ERROR = 5;


    /**
     * Static, so it is shared by every instance and read through getBleState without a service
     * reference.
     */
    public static int mBluetoothState;
    public static final UUID UUID_WRISTBAND_TX = UUID.fromString(BleConstants.WRISTBAND_TX);
    public static final UUID UUID_WRISTBAND_RX = UUID.fromString(BleConstants.WRISTBAND_RX);
    public static final UUID UUID_WRISTBAND_SERVICE = UUID.fromString(BleConstants.WRISTBAND_SERVICE);

    private BluetoothGattCharacteristic txCharacteristic;
    private BluetoothGattCharacteristic rxCharacteristic;


    public BLEService() {
    }

    final void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * The RSSI goes in as text, so -60 arrives as the string "-60" under the ACTION_GATT_RSSI key.
     */
    void broadcastUpdate(final String action, int rssi) {
        final Intent intent = new Intent(action);
        intent.putExtra(BLEService.ACTION_GATT_RSSI, String.valueOf(rssi));
        sendBroadcast(intent);
    }

    void broadcastUpdate(String action, BluetoothDevice device) {

        final Intent intent = new Intent(action);

        intent.putExtra(BLEService.ACTION_DEVICE_FOUND, device);

        sendBroadcast(intent);
    }

    /**
     * Only values from the RX characteristic are handled; for any other UUID nothing is broadcast
     * or parsed. Receivers get the raw bytes first, then HexUtils.Process decodes them.
     */
    void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        if (UUID_WRISTBAND_RX.equals(characteristic.getUuid())) {
            byte[] txtValue = characteristic.getValue();
            intent.putExtra(ACTION_DATA_NOTIFY, txtValue);
            sendBroadcast(intent);
            HexUtils.Process(txtValue);
        }
    }

    /**
     * Needs discovered services, since getSupportedGattService returns null before discovery. TX
     * is set to write without response, so writes do not wait for an acknowledgement from the
     * band. RX notifications are enabled before BandCommand.InitParam gets this service and the TX
     * characteristic.
     */
    final void setupCharacteristic() {

        txCharacteristic = getSupportedGattService().getCharacteristic(UUID_WRISTBAND_TX);
        txCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

        rxCharacteristic = getSupportedGattService().getCharacteristic(UUID_WRISTBAND_RX);
        setCharacteristicNotification(rxCharacteristic, true);
        BandCommand.InitParam(this, txCharacteristic);
    }

    public static int getBleState() {
        return mBluetoothState;
    }

    /**
     * Posts the close task to the UI thread, so activity must already be set by initialize; with
     * no connection it does nothing.
     */
    public void close() {
        if (bluetoothGatt != null) {
            activity.runOnUiThread(new GattCloseTask(this));

        }
    }

    /**
     * Returns true once connectGatt has been called, not when the link is up; the outcome arrives
     * later through gattCallback. autoConnect is false, so this is a direct connection attempt.
     */
    public boolean connect(final String address) {

        if (bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        //get the remote bluetooth device
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // check that we have the device
        if (device == null) {
            Log.w(TAG, "Device not found.Unable to connect");
            return false;
        }
        //connect to the GATT server
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        mBluetoothDeviceAddress = address;
        return true;

    }

    public void disconnect() {

        if (bluetoothAdapter != null && bluetoothGatt != null) {
            activity.runOnUiThread(new DisconnectTask(this));

        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");

        }

    }

    /**
     * Requires a prior connect that set bluetoothGatt; discovery runs asynchronously and its
     * result comes back through gattCallback.
     */
    public void discoverServices() {
        Log.i(TAG, "Attempting to start service discovery");
        bluetoothGatt.discoverServices();

    }

    public BluetoothGattService getSupportedGattService() {
        //If the BluetoothGatt is null we return null.
        return bluetoothGatt == null ? null : bluetoothGatt.getService(UUID_WRISTBAND_SERVICE);
    }

    //Initialize the bluetooth service
    public boolean initialize(Activity init_activity) {
        // new Handler() attaches to the current thread's Looper, so initialize must run on a
        // thread that has one, such as the main thread.
        activity = init_activity;
        //Initialize a Handler, used to post the scan stop task.
        handler = new Handler();
        // The manager is fetched only on the first successful call; later calls reuse it but still
        // refresh the adapter and reset the state.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                mBluetoothState = BLE_STATE_ERROR;
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            mBluetoothState = BLE_STATE_ERROR;
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        mBluetoothState = BLE_STATE_DISCONNECT;
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * Nothing is returned here; the read result arrives asynchronously through gattCallback.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.readCharacteristic(characteristic);

        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");
        }

    }

    public void readRssi() {
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.readRemoteRssi();

        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");
        }
    }

    /**
     * Runs the change on the UI thread through a task holding the characteristic and flag;
     * setupCharacteristic uses it to turn RX notifications on.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            activity.runOnUiThread(new CharacteristicNotifyTask(this, characteristic, enabled));
        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");
        }
    }

    /**
     * time is in milliseconds, as postDelayed takes it: startScanning(10000) posts the stop task
     * to run ten seconds later. The stop is posted before the scan starts, and each call posts its
     * own stop task.
     */
    public void startScanning(int time) {
        //runnable to stop scanning after the given time
        handler.postDelayed(new ScanStopTask(this), time);
        // start the scanning, uses scanner
        bluetoothAdapter.startLeScan(leScanCallback);
        // sets the current state
        mBluetoothState = BLE_STATE_SCANNING;
        //broadcast the update
        broadcastUpdate(ACTION_SCANNING);
    }

    /**
     * Uses the same callback instance as startScanning but leaves mBluetoothState unchanged.
     */
    public void stopScanning() {
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter != null && bluetoothGatt != null) {
            bluetoothGatt.writeCharacteristic(characteristic);
        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");
        }
    }
}
