package com.melraro.wristbandapp;

/**
 * Each int array lists R$attr IDs in ascending order, the order obtainStyledAttributes expects.
 * The plain ints are positions in those arrays. DialogStyle_titleTextColor = 1 picks
 * DialogStyle[1] = 2130771979, which is R$attr.titleTextColor.
 */
public final class R$styleable {
	public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
	public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
	public static final int DialogStyle_buttonBackgroundColorFocused = 8;
	public static final int DialogStyle_buttonBackgroundColorNormal = 6;
	public static final int DialogStyle_buttonBackgroundColorPressed = 7;
	public static final int DialogStyle_buttonSeparatorColor = 5;
	public static final int DialogStyle_buttonTextColor = 4;
	public static final int DialogStyle_dialogBackground = 0;
	public static final int DialogStyle_messageTextColor = 3;
	public static final int DialogStyle_titleSeparatorColor = 2;
	public static final int DialogStyle_titleTextColor = 1;
	/**
	 * The StyledDialogs positions run dialog, title, message (0, 1, 2). That matches 2130771975 to
	 * 2130771977, not the order of this listing.
	 */
	public static final int StyledDialogs_sdlDialogStyle = 0;
	public static final int StyledDialogs_sdlMessageTextStyle = 2;
	public static final int StyledDialogs_sdlTitleTextStyle = 1;
	/**
	 * The navigation positions 0 to 4 match btn_leftText, btn_rightText, tv_title, left_drawable
	 * and right_drawable. Those are 2130771970 to 2130771974.
	 */
	public static final int navigation_btn_leftText = 0;
	public static final int navigation_btn_rightText = 1;
	public static final int navigation_left_drawable = 3;
	public static final int navigation_right_drawable = 4;
	public static final int navigation_tv_title = 2;
	/**
	 * Adding or removing an attribute shifts later positions. Each array and its index constants
	 * must change together, or TypedArray reads return the wrong attribute.
	 */
	public static final int[] ButtonBarContainerTheme = { 2130771968, 2130771969 };
	public static final int[] DialogStyle = {
			2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986 };
	public static final int[] StyledDialogs = { 2130771975, 2130771976, 2130771977 };
	public static final int[] navigation = { 2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };
}
