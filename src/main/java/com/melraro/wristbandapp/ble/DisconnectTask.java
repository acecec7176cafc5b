/*
 * Runnable that asks the service's open GATT client to disconnect. The outcome arrives later in
 * onConnectionStateChange.
 */
package com.melraro.wristbandapp.ble;

/**
 * Disconnect from the device.
 */
class DisconnectTask implements Runnable {
    final BLEService bleService;

    DisconnectTask(BLEService bleService){
        this.bleService = bleService;
    }

    @Override
    public void run() {
        bleService.bluetoothGatt.disconnect();
    }



}
