/*
 * Handles the save button of the step-target screen. It checks in turn that the band is connected,
 * that the input is one to nine digits and that the number lies from 1000 to 50000. Each failed
 * check shows a centred toast. A value that passes starts the progress wait and sends the target
 * to the band.
 */
package com.melraro.wristbandapp.Setting.band;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.ble.BLEService;
import com.melraro.wristbandapp.ble.BandCommand;

class TargetSaveClickListener implements View.OnClickListener {

	final SettingBandTargetView owner;

	TargetSaveClickListener(SettingBandTargetView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Any BLE state other than 3 is refused, and nothing is parsed or sent.
		if (BLEService.getBleState() != 3) {
			Toast toast = Toast.makeText(owner.getActivity()
					.getApplicationContext(), owner.getActivity().getString(
					R.string.band_process_not_connect_text),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!owner.targetInput.getText().toString().matches("\\d{1,9}")) {
			Toast toast = Toast.makeText(owner.getActivity()
					.getApplicationContext(), owner.getActivity().getString(
					R.string.band_invalid_target_text), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// Up to nine digits, checked above, always parse as an int.
			owner.targetValue = Integer.valueOf(owner.targetInput.getText()
					.toString());
			// A value such as 800 passes the digit check but fails the range check, and gets the
			// same toast.
			if (owner.isValidTarget(owner.targetValue)) {
				// The wait starts before the command is sent, because saveTarget clears
				// responseReceived and would erase a reply that came first.
				owner.saveTarget();
				BandCommand.setStepsTarget(owner.targetValue);
			} else {
				Toast toast = Toast.makeText(owner.getActivity()
						.getApplicationContext(),
						owner.getActivity()
								.getString(R.string.band_invalid_target_text),
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

}
