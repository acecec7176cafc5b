package com.melraro.wristbandapp.ble;

import android.os.Binder;

/**
 * Service Binder to expose the functionality to the Service.
 */
public class ServiceBinder extends Binder {
    final BLEService bleService;

    public ServiceBinder(BLEService bleService){
        this.bleService = bleService;
    }

    public BLEService getService(){
        return bleService;
    }
}
