/*
 * Holds two integer state codes and a placeholder color parsed from a hex string.
 */
package com.lanvivia.wall.utils;

import android.graphics.Color;

public final class UiConstants {
	public static int STATE_ACTIVE = 1;
	public static final int PLACEHOLDER_COLOR = Color.parseColor("#cdcbcc");
	public static int STATE_NONE = 0;
}
