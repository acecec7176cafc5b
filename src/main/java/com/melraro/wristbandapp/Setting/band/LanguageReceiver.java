/*
 * Handles band replies for the language screen. It decodes the command id from the first byte of
 * the payload. When a language reply arrives, it stores the chosen language only if the band
 * reported success. In either case it raises the owner's flag that LanguageWaitTask polls.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melraro.wristbandapp.config.BandConfig;

class LanguageReceiver extends BroadcastReceiver {

	final SettingBandLanguageView owner;

	LanguageReceiver(SettingBandLanguageView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("ACTION_DATA_AVAILABLE".equals(action)) {

			// The payload is also kept in the owner's receivedData field, so it stays visible to
			// the fragment after this call.
			owner.receivedData = intent
					.getByteArrayExtra("ACTION_DATA_NOTIFY");
			if (owner.receivedData == null || owner.receivedData.length < 1) {
				return;
			}
			// the first byte carries the command id offset by 0x80
			int commandId = (byte) (owner.receivedData[0] - (byte) 0x80);

			// Example: a first byte of 0x8A is -118 as a signed byte, and -118 minus -128 gives
			// 10, the language reply. Any other id falls through the switch and changes nothing.
			switch (commandId) {
			case 10:
				// The length check keeps index 1 in range; a one-byte reply is treated as not
				// successful.
				if (owner.receivedData.length > 1
						&& owner.receivedData[1] == 1) {
					BandConfig.setBandLanguage(owner.selectedLanguage);
				}
				// The flag is set even when the status is not 1, so the wait stops early and then
				// reports failure.
				owner.responseReceived = true;
				break;
			}
		}
	}
}
