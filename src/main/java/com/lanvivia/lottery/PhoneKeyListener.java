/*
 * Restricts a text input to the ten digits and asks for the phone keypad. `NumberKeyListener`
 * drops any other typed character.
 */
package com.lanvivia.lottery;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Phone input takes digits only, with the phone keypad.
 */
final class PhoneKeyListener extends NumberKeyListener {
	private static final char[] DIGITS = "0123456789".toCharArray();
	
	PhoneKeyListener(LotteryMainActivity context) {
	}
	
	@Override
	protected final char[] getAcceptedChars() {
		return DIGITS;
	}

	@Override
	public final int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
