/* Stand-in for the AdsMogo banner SDK (an ad service, not rebuilt): a plain empty layout that loads no ad. */
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {

	private AdsMogoListener listener;

	public AdsMogoLayout(Activity activity, String key) {
		super(activity);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		this.listener = listener;
	}

	public AdsMogoListener getAdsMogoListener() {
		return listener;
	}
}
