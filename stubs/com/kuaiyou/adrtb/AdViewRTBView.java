/* Stand-in for the Kuaiyou (AdView) RTB banner SDK (an ad service, not rebuilt): a plain empty view that loads no ad. */
package com.kuaiyou.adrtb;

import android.content.Context;
import android.widget.FrameLayout;

import com.kuaiyou.interfaces.OnAdViewListener;

public class AdViewRTBView extends FrameLayout {

	private OnAdViewListener listener;

	public AdViewRTBView(Context context, String key, int type, boolean test) {
		super(context);
	}

	public void setShowCloseBtn(boolean show) {
	}

	public void setOpenAnim(boolean anim) {
	}

	public void setReFreshTime(int seconds) {
	}

	public void setOnAdViewListener(OnAdViewListener listener) {
		this.listener = listener;
	}
}
