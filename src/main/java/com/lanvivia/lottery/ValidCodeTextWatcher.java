/*
 * Copies the verification-code field's full text into the activity's tempValidcode after every
 * edit. The other two callbacks do nothing.
 */
package com.lanvivia.lottery;

import android.text.Editable;
import android.text.TextWatcher;

final class ValidCodeTextWatcher implements TextWatcher {
	private VerifyCodeActivity owner;
	
	ValidCodeTextWatcher(VerifyCodeActivity context) {
		this.owner = context;
	}
	
	@Override
	public final void afterTextChanged(Editable input) {
		this.owner.tempValidcode = input.toString();
	}

	@Override
	public final void beforeTextChanged(CharSequence input, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence input, int start, int before, int count) {
	}
}
