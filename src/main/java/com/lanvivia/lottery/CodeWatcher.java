package com.lanvivia.lottery;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Code input of the bind popup: every edit is kept in tempValidcode.
 */
final class CodeWatcher implements TextWatcher {
	private LotteryMainActivity owner;
	
	CodeWatcher(LotteryMainActivity context) {
		this.owner = context;
	}
	
	@Override
	public final void afterTextChanged(Editable input) {
		owner.tempValidcode = input.toString();
	}

	@Override
	public final void beforeTextChanged(CharSequence input, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence input, int start, int before, int count) {
	}
}
