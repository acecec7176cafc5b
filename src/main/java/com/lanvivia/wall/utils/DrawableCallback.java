/*
 * Receives the result of an image load, which is null when loading or decoding failed.
 */
package com.lanvivia.wall.utils;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onLoaded(Drawable d);
}
