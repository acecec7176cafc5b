/*
 * Copies the phone field's text into the activity's tempPhone after each edit. It shows the clear
 * button only while the field is non-empty.
 */
package com.lanvivia.lottery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * 手机号输入框监听
 */
final class PhoneTextWatcher implements TextWatcher {
	private final ImageView clearButton;
	private VerifyCodeActivity owner;
	
	PhoneTextWatcher(VerifyCodeActivity context, ImageView imageView) {
		this.owner = context;
		this.clearButton = imageView;
	}
	
	@Override
	public final void afterTextChanged(Editable input) {
		// Empty text hides the button with GONE, so it takes no layout space.
		if (input.length() != 0) {
			this.clearButton.setVisibility(View.VISIBLE);
		} else {
			this.clearButton.setVisibility(View.GONE);
		}
		this.owner.tempPhone = input.toString();
	}

	@Override
	public final void beforeTextChanged(CharSequence input, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence input, int start, int before, int count) {
	}
}
