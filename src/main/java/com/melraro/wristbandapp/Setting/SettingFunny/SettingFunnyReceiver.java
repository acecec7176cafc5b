/*
 * Copies each ACTION_DATA_AVAILABLE payload into SettingFunnyFragment.data while the fragment is
 * resumed; a missing or empty payload stops early.
 */
package com.melraro.wristbandapp.Setting.SettingFunny;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingFunnyReceiver extends BroadcastReceiver {
	 
	final SettingFunnyFragment fragment;
	SettingFunnyReceiver(SettingFunnyFragment fragment)
	{
		this.fragment = fragment;
	}
		
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
        if ("ACTION_DATA_AVAILABLE".equals(action)) {
        	this.fragment.data = intent.getByteArrayExtra("ACTION_DATA_NOTIFY");
        	if (fragment.data == null || fragment.data.length < 1) {
        		return;
        	}
        	// The key is the first byte with its top bit flipped, e.g. 0xD1 gives 81.
        	byte key = (byte) (fragment.data[0] - (byte) 0x80);
        }			
	}

}
