/*
 * Handles the back button of the band language screen by popping the fragment back stack, which
 * returns to the screen shown before it.
 */
package com.melraro.wristbandapp.Setting.band;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melraro.wristbandapp.R;

class LanguageBackClickListener implements View.OnClickListener {

	final SettingBandLanguageView owner;

	LanguageBackClickListener(SettingBandLanguageView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = owner.getFragmentManager()
				.beginTransaction();
		ft.setCustomAnimations(R.animator.slide_from_left_in,
				R.animator.slide_from_left_out);
		// The pop is asynchronous: the fragment manager carries it out on a later pass of the main
		// thread, not inside this click.
		owner.getFragmentManager().popBackStack();
	}

}
