/*
 * Runnable that closes the service's GATT client and nulls the field, so later GATT tasks need a
 * new client.
 */
package com.melraro.wristbandapp.ble;

class GattCloseTask implements Runnable {
    final BLEService bleService;

    GattCloseTask(BLEService bleService){
        this.bleService = bleService;
    }
    @Override
    public void run() {
        bleService.bluetoothGatt.close();
        bleService.bluetoothGatt = null;
    }
}
