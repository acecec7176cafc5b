package com.lanvivia.wall.utils;

/**
 * The wall's colours by theme number (the "theme" extra): 2 blue, 3 orange (the default), 5 red on
 * white. color is the row action area behind the white label; nameTextColor, titleTextColor and
 * subTitleTextColor colour a row's name, title and subtitle; rowBackgroundColor is the row
 * background of theme 5 (theme holds the theme number). The selected tab, drawn on white, takes
 * SELECTED_TEXT_COLOR and the other one UNSELECTED_TEXT_COLOR.
 */
public final class WallTheme {
	public static int theme = 3;
	public static int color = 0xffff4a00;
	public static int rowBackgroundColor = 0xfffff3ee;
	public static int nameTextColor = 0xff222222;
	public static int titleTextColor = 0xff555555;
	public static int subTitleTextColor = 0xff888888;
	public static int UNSELECTED_TEXT_COLOR = 0xff555555;
	public static int SELECTED_TEXT_COLOR = 0xffff4a00;

	public static void applyTheme(int theme) {
		WallTheme.theme = theme;
		color = theme == 2 ? 0xff0ba4d0 : theme == 5 ? 0xffffffff : 0xffff4a00;
		SELECTED_TEXT_COLOR = theme == 5 ? 0xffff0000 : theme == 2 ? 0xff0ba4d0 : 0xffff4a00;
	}
}
