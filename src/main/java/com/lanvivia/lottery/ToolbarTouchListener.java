/*
 * Swaps an ImageView between its pressed and normal drawables on touch down and up. On up, it runs
 * the web-view action picked by the view's id, 1 to 6: back, forward, reload, share, close, or
 * stop loading and mark the load complete.
 */
package com.lanvivia.lottery;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 工具栏按钮的触摸监听
 */
final class ToolbarTouchListener implements View.OnTouchListener {
	private Drawable pressedDrawable;
	
	private Drawable normalDrawable;
	
	private LotteryWebView webView;
	
	public ToolbarTouchListener(LotteryWebView webView, Drawable pressed, Drawable normal) {
		this.webView = webView;
		this.pressedDrawable = pressed;
		this.normalDrawable = normal;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageView)v).setImageDrawable(pressedDrawable);
			break;
		case MotionEvent.ACTION_UP:
			((ImageView)v).setImageDrawable(normalDrawable);
			// With no web view, the normal drawable is still restored, but no action runs.
			if (webView.adWebView == null) {
				return true;
			}
			switch (v.getId()) {
			case 1:
				webView.adWebView.goBack();
				break;
				
			case 2:
				webView.adWebView.goForward();
				break;
				
			case 3:
				webView.adWebView.reload();
				break;
				
			case 4:
				webView.shareConent();
				break;

			case 5:
				webView.finish();
				break;
				
			case 6:
				webView.adWebView.stopLoading();
				webView.loadComplete();
				break;
				
			}
		}
		
		// Always consumes the event, so the view's own touch handling, clicks included, never sees
		// it.
		return true;
	}
}
