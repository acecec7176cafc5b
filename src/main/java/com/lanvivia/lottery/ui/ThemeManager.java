package com.lanvivia.lottery.ui;

import android.graphics.Color;

/**
 * The lottery's colours for the theme number the wall hands on (extra "color", default 3; 5 is red).
 */
public class ThemeManager {
	private static final int[] COLORS = { 0xFF1976D2, 0xFF1976D2, 0xFF388E3C, 0xFFF57C00, 0xFF7B1FA2, 0xFFD32F2F };

	public static int theme = 3;
	public static int primaryColor;
	public static int lightColor;

	public static void setTheme(int theme) {
		ThemeManager.theme = theme >= 0 && theme < COLORS.length ? theme : 3;
	}

	/** Derives the colours from the current theme. */
	public static void reset() {
		primaryColor = COLORS[theme];
		lightColor = Color.argb(48, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
	}

	public static void applyTheme(int theme) {
		setTheme(theme);
		reset();
	}
}
