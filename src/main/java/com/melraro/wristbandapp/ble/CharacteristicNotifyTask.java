/*
 * Runnable that switches notifications for one characteristic on or off. It first changes the
 * local notification setting on the service's open bluetoothGatt. For the wristband RX
 * characteristic only, it also writes the client configuration descriptor, so the band itself
 * starts or stops sending. GattCallback.onDescriptorWrite reports the result.
 */
package com.melraro.wristbandapp.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

/**
 * Enable or disable the Gatt notifications.
 */
class CharacteristicNotifyTask implements Runnable {
    final BLEService bleService;
    private final BluetoothGattCharacteristic characteristic;
    private final boolean enable;

    CharacteristicNotifyTask(BLEService bleService, BluetoothGattCharacteristic characteristic, boolean enabled){
        this.bleService = bleService;
        this.characteristic = characteristic;
        this.enable = enabled;
    }
    @Override
    public void run() {
        bleService.bluetoothGatt.setCharacteristicNotification(characteristic, enable);

        // Other characteristics only get the local setting, with no descriptor write.
        if(BLEService.UUID_WRISTBAND_RX.equals(characteristic.getUuid())){
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(BleConstants.CLIENT_CHARACTERISTIC_CONFIG));
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bleService.bluetoothGatt.writeDescriptor(descriptor);
        }
    }
}
