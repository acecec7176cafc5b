/*
 * Runnable that stops the LE scan only while mBluetoothState is 1. It broadcasts ACTION_STOP_SCAN
 * and resets the state to 0, so running it a second time does nothing.
 */
package com.melraro.wristbandapp.ble;

class ScanStopTask implements Runnable {
    final BLEService bleService;

    ScanStopTask(BLEService bleService){
        this.bleService = bleService;
    }

    @Override
    public void run() {
        if(BLEService.mBluetoothState == 1) {
            bleService.bluetoothAdapter.stopLeScan(bleService.leScanCallback);
            bleService.broadcastUpdate("ACTION_STOP_SCAN");
            BLEService.mBluetoothState = 0;
        }
    }
}
