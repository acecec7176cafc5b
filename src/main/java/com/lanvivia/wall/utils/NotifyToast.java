/*
 * Builds and shows a long toast near the top of the screen with a custom layout. The layout has a
 * dark translucent background with rounded bottom corners, padding scaled to the screen, and white
 * text behind a yellow label. Sizes come from the shorter screen side, so they stay the same in
 * either orientation.
 */
package com.lanvivia.wall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivia.lottery.common.LotteryUtils;

public class NotifyToast {
	private static Drawable getColorDrawable(Context context, String colorString) {

		int color = Color.parseColor(colorString);
		// Radii come in top-left, top-right, bottom-right, bottom-left pairs, so only the bottom
		// corners are rounded, by 1/36 of the shorter side, e.g. 20 px for a 720 px side.
		float[] f = { 0, 0, 0, 0, getScreenWidth(context) / 36, getScreenWidth(context) / 36, getScreenWidth(context) / 36,
				getScreenWidth(context) / 36 };
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadii(f);

		return d;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width=wm.getDefaultDisplay().getWidth();
		int height=wm.getDefaultDisplay().getHeight();
		// Returns the smaller of width and height, e.g. 720 for a 720x1280 display in either
		// orientation.
		return width<=height?width:height;
	}

	public static int getTextSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// A density of 3 or more gives 17 dp, from 2 up to 3 gives 15, and anything lower gives
		// 13.
		int textSize = 15;
		if (dm.density >= 3)
			textSize = 17;
	else if (dm.density >= 2) {
			textSize = 15;
		} else {
			textSize = 13;
		}
		return textSize;
	}

	private static View getToastView(Context context, String message, int width) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(17);

		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(1);
		layout.setBackgroundDrawable(getColorDrawable(context, "#DD303030"));
		TextView textView = new TextView(context);
		// Text takes nine tenths of the shorter side, e.g. 720 / 10 * 9 = 648 px; dividing first
		// drops any remainder.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 10 * 9,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setPadding(width / 36, width / 36, width / 36, width / 36);
		textView.setLayoutParams(layoutParams);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSize(context));
		textView.setGravity(17);
		// The message goes to buildColoredText together with the label text and Color.YELLOW.
		textView.setText(LotteryUtils.buildColoredText(message, "通知：", Color.YELLOW));
		layout.addView(textView);
		return layout;
	}

	public static void showToast(Context context, String message) {
		// A null message shows nothing.
		if (message != null) {
		    Toast toast = new Toast(context);
		    int width = getScreenWidth(context);
			// The toast sits one eighth of the shorter side below the top, e.g. 90 px for 720.
			toast.setGravity(Gravity.TOP, 0, width / 8);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(getToastView(context, message, width));
			toast.show();
		}
	}
}
