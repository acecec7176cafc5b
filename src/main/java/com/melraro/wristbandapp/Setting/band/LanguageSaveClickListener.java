/*
 * Handles the save button of the band language screen. It checks the band link first. It maps the
 * checked radio button to a language code, starts the wait dialog and then sends that code to the
 * band.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.View;
import android.widget.Toast;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandCommand;

class LanguageSaveClickListener implements View.OnClickListener {

	final SettingBandLanguageView owner;

	LanguageSaveClickListener(SettingBandLanguageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Any BLE state other than 3 stops here with a short toast, and nothing is sent.
		if (BLEService.getBleState() != 3) {
			Toast toast = Toast.makeText(owner.getActivity()
					.getApplicationContext(), owner.getActivity().getString(
					R.string.band_process_not_connect_text),
					Toast.LENGTH_SHORT);
			toast.setGravity(0, 0, 17);
			toast.show();
		} else {
			// Code 1 is the default when no button is checked. The checks run in a fixed order, so
			// the first checked button in that order wins.
			owner.selectedLanguage = 1;
			if (owner.btnLang1.isChecked()) {
				owner.selectedLanguage = 1;
			} else if (owner.btnLang16.isChecked()) {
				owner.selectedLanguage = 16;
			} else if (owner.btnLang3.isChecked()) {
				owner.selectedLanguage = 3;
			} else if (owner.btnLang5.isChecked()) {
				owner.selectedLanguage = 5;
			} else if (owner.btnLang2.isChecked()) {
				owner.selectedLanguage = 2;
			} else if (owner.btnLang7.isChecked()) {
				owner.selectedLanguage = 7;
			} else if (owner.btnLang33.isChecked()) {
				owner.selectedLanguage = 33;
			}
			// The wait task is started before the command is sent. This is because saveLanguage
			// clears responseReceived, and a reply that arrived before that would be lost.
			owner.saveLanguage();
			BandCommand.setBandLanguage(owner.selectedLanguage);
		}
	}

}
