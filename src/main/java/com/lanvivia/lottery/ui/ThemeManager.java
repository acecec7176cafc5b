package com.lanvivia.lottery.ui;

/**
 * The lottery's colours for the theme number the wall hands on (extra "color"): 2 blue, 5 red,
 * others orange (3 is the default), the wall's own colours.
 */
public class ThemeManager {
	public static int theme = 3;
	public static int primaryColor = 0xffff4a00;
	public static int lightColor = 0x30ff4a00;

	public static void setTheme(int theme) {
		ThemeManager.theme = theme;
	}

	/** Derives the colours from the current theme. */
	public static void reset() {
		primaryColor = theme == 2 ? 0xff0ba4d0 : theme == 5 ? 0xffff0000 : 0xffff4a00;
		lightColor = primaryColor & 0x00ffffff | 0x30000000;
	}

	public static void applyTheme(int theme) {
		setTheme(theme);
		reset();
	}
}
