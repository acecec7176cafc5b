package com.lanvivia.wall.utils;

/**
 * The wall's colours by theme number (the "theme" extra): 2 blue, 3 orange (the default), 5 red on
 * white. color is the row action area behind the white label; g, F and P colour a row's name,
 * title and subtitle; ar is the row background of theme 5. The selected tab, drawn on white, takes
 * UNSELECTED_TEXT_COLOR and the other one SELECTED_TEXT_COLOR.
 */
public final class WallTheme {
	public static int f = 3;
	public static int color = 0xffff4a00;
	public static int ar = 0xfffff3ee;
	public static int g = 0xff222222;
	public static int F = 0xff555555;
	public static int P = 0xff888888;
	public static int SELECTED_TEXT_COLOR = 0xff555555;
	public static int UNSELECTED_TEXT_COLOR = 0xffff4a00;

	public static void applyTheme(int theme) {
		f = theme;
		color = theme == 2 ? 0xff0ba4d0 : theme == 5 ? 0xffffffff : 0xffff4a00;
		UNSELECTED_TEXT_COLOR = theme == 5 ? 0xffff0000 : theme == 2 ? 0xff0ba4d0 : 0xffff4a00;
	}
}
