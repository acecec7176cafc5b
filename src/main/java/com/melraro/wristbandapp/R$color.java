package com.melraro.wristbandapp;

/**
 * Color IDs in type 0x7f05. black_overlay is 2131034112 = 0x7f050000, entry 0. These are static
 * final ints, so javac copies the number into every class that uses it. A changed ID only reaches
 * that code once it is recompiled.
 */
public final class R$color {
	public static final int Black = 2131034116;
	public static final int DarkBlack = 2131034128;
	public static final int DarkBlue = 2131034118;
	public static final int DarkGreen = 2131034124;
	public static final int DarkMoss = 2131034126;
	public static final int DarkRed = 2131034120;
	public static final int DarkYellow = 2131034122;
	public static final int Grey = 2131034129;
	public static final int LightBlack = 2131034127;
	public static final int LightBlue = 2131034117;
	public static final int LightGreen = 2131034123;
	public static final int LightMoss = 2131034125;
	public static final int LightRed = 2131034119;
	public static final int LightYellow = 2131034121;
	public static final int White = 2131034115;
	public static final int black_overlay = 2131034112;
	public static final int nav_bg = 2131034113;
	public static final int review_green = 2131034134;
	/**
	 * The sdl_ colors come in dark and light pairs with separate IDs. Code choosing between themes
	 * has to name both members of a pair. No arithmetic on the ID gets from one to the other.
	 */
	public static final int sdl_bright_foreground_disabled_holo_dark = 2131034154;
	public static final int sdl_bright_foreground_disabled_holo_light = 2131034155;
	public static final int sdl_bright_foreground_holo_dark = 2131034152;
	public static final int sdl_bright_foreground_holo_light = 2131034153;
	public static final int sdl_button_focused_dark = 2131034142;
	public static final int sdl_button_focused_light = 2131034150;
	public static final int sdl_button_normal_dark = 2131034140;
	public static final int sdl_button_normal_light = 2131034148;
	public static final int sdl_button_pressed_dark = 2131034141;
	public static final int sdl_button_pressed_light = 2131034149;
	public static final int sdl_button_separator_dark = 2131034143;
	public static final int sdl_button_separator_light = 2131034151;
	public static final int sdl_button_text_dark = 2131034139;
	public static final int sdl_button_text_light = 2131034147;
	public static final int sdl_message_text_dark = 2131034136;
	public static final int sdl_message_text_light = 2131034144;
	public static final int sdl_primary_text_holo_dark = 2131034156;
	public static final int sdl_primary_text_holo_light = 2131034157;
	public static final int sdl_title_separator_dark = 2131034138;
	public static final int sdl_title_separator_light = 2131034146;
	public static final int sdl_title_text_dark = 2131034137;
	public static final int sdl_title_text_light = 2131034145;
	public static final int step_pager_next_tab_color = 2131034133;
	public static final int step_pager_previous_tab_color = 2131034130;
	public static final int step_pager_selected_last_tab_color = 2131034132;
	public static final int step_pager_selected_tab_color = 2131034131;
	public static final int tab_selected_bg = 2131034114;
	public static final int text_light = 2131034135;
}
