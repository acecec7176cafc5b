package com.melraro.wristbandapp;

/**
 * Attribute IDs in type 0x7f01. btn_leftText is 2130771970 = 0x7f010002. The arrays in R$styleable
 * hold these exact numbers, so a changed value here must also change there.
 */
public final class R$attr {
	public static final int btn_leftText = 2130771970;
	public static final int btn_rightText = 2130771971;
	public static final int buttonBackgroundColorFocused = 2130771986;
	public static final int buttonBackgroundColorNormal = 2130771984;
	public static final int buttonBackgroundColorPressed = 2130771985;
	public static final int buttonBarButtonStyle = 2130771969;
	/**
	 * buttonBarStyle is entry 0 and buttonBarButtonStyle entry 1. Entry numbers do not follow the
	 * order of this listing.
	 */
	public static final int buttonBarStyle = 2130771968;
	public static final int buttonSeparatorColor = 2130771983;
	public static final int buttonTextColor = 2130771982;
	public static final int dialogBackground = 2130771978;
	public static final int left_drawable = 2130771973;
	public static final int messageTextColor = 2130771981;
	public static final int right_drawable = 2130771974;
	public static final int sdlDialogStyle = 2130771975;
	public static final int sdlMessageTextStyle = 2130771977;
	public static final int sdlTitleTextStyle = 2130771976;
	public static final int titleSeparatorColor = 2130771980;
	public static final int titleTextColor = 2130771979;
	/**
	 * tv_title is an attribute. R$id has a separate tv_title with a different number, and the two
	 * are not interchangeable.
	 */
	public static final int tv_title = 2130771972;
}
