/*
 * Saves the user settings form into UserConfig when the save button is clicked, and reports the
 * outcome in a centred toast.
 */
package com.melraro.wristbandapp.Setting.user;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.melraro.wristbandapp.R;
import com.melraro.wristbandapp.config.UserConfig;

class SaveClickListener implements View.OnClickListener {
	final UserSettingFragment fragment;

	SaveClickListener(final UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// Saves only when both height and weight hold a digit; the nickname may be empty. Numbers
		// are stored unconverted, together with the selected unit.
		if ((this.fragment.heightEdit.getText().toString().matches(".*\\d.*")) && (this.fragment.weightEdit.getText().toString().matches(".*\\d.*"))) {
			UserConfig.setUserNickName(this.fragment.nicknameEdit.getText().toString());
			// Sex is stored as 1 for male and 0 otherwise, the same mapping that
			// prepareUserDetailView reads back.
			if (this.fragment.maleButton.isChecked()) {
				UserConfig.setUserSex(1);
			} else {
				UserConfig.setUserSex(0);
			}

			// Unit 0 means metric and 1 imperial, matching UnitChangeListener and the fragment's
			// unit field.
			if (this.fragment.metricButton.isChecked()) {
				UserConfig.setUserUnit(0);
			} else {
				UserConfig.setUserUnit(1);
			}

			UserConfig.setUserHeight(Float.valueOf(this.fragment.heightEdit.getText().toString()));
			UserConfig.setUserWeight(Float.valueOf(this.fragment.weightEdit.getText().toString()));
			// A duration argument of 0 is Toast.LENGTH_SHORT; the failure toast below uses the
			// same.
			final Toast successToast = Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getString(R.string.save_success), 0);
			successToast.setGravity(Gravity.CENTER, 0, 0);
			successToast.show();
		} else {
			final Toast hintToast = Toast.makeText(this.fragment.getActivity().getApplicationContext(), this.fragment.getString(R.string.summary_hight_weight_and_target_hint), 0);
			hintToast.setGravity(Gravity.CENTER, 0, 0);
			hintToast.show();
		}
	}
}
