/*
 * Leaves the user settings screen by popping the fragment back stack when the back button is
 * clicked.
 */
package com.melraro.wristbandapp.Setting.user;

import android.view.View;

import com.melraro.wristbandapp.R;

class BackClickListener implements View.OnClickListener {
	final UserSettingFragment fragment;

	BackClickListener(final UserSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		this.fragment.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		// popBackStack queues the pop, which then runs asynchronously on the main thread.
		this.fragment.getFragmentManager().popBackStack();
	}
}
