package com.melraro.wristbandapp;

/**
 * Animation resource IDs, each of the form 0x7f04xxxx. fade_in is 2130968576 = 0x7f040000: package
 * 0x7f, type 0x04, entry 0.
 */
public final class R$anim {
	public static final int fade_in = 2130968576;
	public static final int fade_out = 2130968577;
	public static final int rotate_down = 2130968578;
	public static final int rotate_up = 2130968579;
	public static final int slide_bottom_in = 2130968580;
	public static final int slide_left_in = 2130968581;
	public static final int slide_left_out = 2130968582;
	public static final int slide_right_in = 2130968583;
	public static final int slide_right_out = 2130968584;
	public static final int slide_top_out = 2130968585;
	public static final int spinner = 2130968586;
}
