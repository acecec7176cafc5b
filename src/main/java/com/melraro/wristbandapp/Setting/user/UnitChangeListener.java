/*
 * Converts the height and weight fields, and swaps their unit labels, when the unit radio group
 * changes between metric and imperial. The fragment's unit field (0 metric, 1 imperial) records
 * which system the fields hold now. A conversion runs only when the checked button differs from
 * that field, so checking the same system again changes nothing.
 */
package com.melraro.wristbandapp.Setting.user;

import android.widget.RadioGroup;

import com.melraro.wristbandapp.R;

class UnitChangeListener implements RadioGroup.OnCheckedChangeListener {
	final UserSettingFragment fragment;

	UnitChangeListener(final UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		if (this.fragment.metricButton.isChecked()) {
			if (this.fragment.unit == 1) {
				float height = 0.0F;
				// A field without a digit, such as an empty one or a lone point, becomes 0.0.
				if (this.fragment.heightEdit.getText().toString().matches(".*\\d.*")) {
					height = com.melraro.wristbandapp.config.UserConfig.getCMFromFoot(Float.valueOf(this.fragment.heightEdit.getText().toString()).floatValue());
				}

				float weight = 0.0F;
				if (this.fragment.weightEdit.getText().toString().matches(".*\\d.*")) {
					weight = com.melraro.wristbandapp.config.UserConfig.getKGFromPound(Float.valueOf(this.fragment.weightEdit.getText().toString()).floatValue());
				}

				// Results are written as Float text, so an empty field becomes 0.0.
				this.fragment.heightEdit.setText(height + "");
				this.fragment.weightEdit.setText(weight + "");
				this.fragment.heightLabel.setText(this.fragment.getString(R.string.table_title_height_cm));
				this.fragment.weightLabel.setText(this.fragment.getString(R.string.table_title_weight_kg));
				// Updated last, after the fields and labels, so the next change converts from the
				// new system.
				this.fragment.unit = 0;
			}
		} else if (this.fragment.unit == 0) {
			float height = 0.0F;
			if (this.fragment.heightEdit.getText().toString().matches(".*\\d.*")) {
				height = com.melraro.wristbandapp.config.UserConfig.getFootFromCM(Float.valueOf(this.fragment.heightEdit.getText().toString()).floatValue());
			}

			float weight = 0.0F;
			if (this.fragment.weightEdit.getText().toString().matches(".*\\d.*")) {
				weight = com.melraro.wristbandapp.config.UserConfig.getPoundFromKG(Float.valueOf(this.fragment.weightEdit.getText().toString()).floatValue());
			}

			this.fragment.heightEdit.setText(height + "");
			this.fragment.weightEdit.setText(weight + "");
			this.fragment.heightLabel.setText(this.fragment.getString(R.string.table_title_height_inch));
			this.fragment.weightLabel.setText(this.fragment.getString(R.string.table_title_weight_pound));
			this.fragment.unit = 1;
		}

	}
}
