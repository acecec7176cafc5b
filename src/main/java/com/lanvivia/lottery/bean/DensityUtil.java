/*
 * Returns the display's density scale; for example, 2.0 means one dp spans two pixels.
 */
package com.lanvivia.lottery.bean;

import android.content.Context;

public class DensityUtil {
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
