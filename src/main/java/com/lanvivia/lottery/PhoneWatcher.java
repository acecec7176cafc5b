package com.lanvivia.lottery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Phone input of the bind popup: the clear icon shows while the input is non-empty, and every edit
 * is kept in tempPhone.
 */
final class PhoneWatcher implements TextWatcher {
	private LotteryMainActivity owner;
	
	PhoneWatcher(LotteryMainActivity context) {
		this.owner = context;
	}
	
	@Override
	public final void afterTextChanged(Editable input) {
		owner.delIcon.setVisibility(input.length() != 0 ? View.VISIBLE : View.GONE);
		owner.tempPhone = input.toString();
	}

	@Override
	public final void beforeTextChanged(CharSequence input, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence input, int start, int before, int count) {
	}
}
