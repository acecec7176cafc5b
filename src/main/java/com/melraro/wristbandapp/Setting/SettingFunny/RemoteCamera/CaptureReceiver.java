/*
 * Listens for ACTION_DATA_AVAILABLE broadcasts while FunnyCameraActivity is resumed and turns a
 * band capture notification into a photo. Each payload is stored in the activity's data field
 * before it is checked.
 */
package com.melraro.wristbandapp.Setting.SettingFunny.RemoteCamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CaptureReceiver extends BroadcastReceiver {
	 
	final FunnyCameraActivity activity;
	CaptureReceiver(FunnyCameraActivity activity)
	{
		this.activity = activity;
	}
		
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
        if ("ACTION_DATA_AVAILABLE".equals(action)) {
        	this.activity.data = intent.getByteArrayExtra("ACTION_DATA_NOTIFY");
        	if (activity.data == null || activity.data.length < 1) {
        		return;
        	}
        	// Subtracting 0x80 flips the top bit, e.g. first byte 0xD1 (-47) minus -128 gives key
        	// 81.
        	byte key = (byte) (activity.data[0] - (byte) 0x80);
        	switch (key) {
        		// screen notification from the band
        		case 81:	
        											
        											// Only the exact payload 0xD1 0x00 0x01 takes a
        											// picture; the length check keeps shorter payloads
        											// from indexing past the end.
        											if (activity.data.length >= 3 && activity.data[1] == 0x00 && activity.data[2] == 0x01) {
        												activity.takePicture();
        											}
        											break;
        	}
        }			
	}
}
