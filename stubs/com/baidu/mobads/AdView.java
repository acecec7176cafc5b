/* Stand-in for the Baidu mobile ads SDK banner (an ad service, not rebuilt): a plain empty view that loads no ad. */
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdViewListener listener;

	public AdView(Context context) {
		super(context);
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}
}
