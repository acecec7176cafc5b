package com.lanvivia.lottery.interfaces;

import android.graphics.Bitmap;

/**
 * Answer of a background picture load: the bitmap with the orientation it was loaded for, or a failure.
 */
public interface LoadListener {
	void onFailed();

	void onSuccessed(Bitmap bitmap, int orientation);
}
