/*
 * Feeds the WebView's load progress to the LotteryWebView. Values above 0 move its progress bar.
 * Values below 100 call onWebViewLoad while isLoading is false, and 100 calls loadComplete.
 */
package com.lanvivia.lottery;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView的客户端监听
 */
final class ProgressChromeClient extends WebChromeClient {
	private LotteryWebView webView;
	
	ProgressChromeClient(LotteryWebView context) {
		this.webView = context;
	}
	
	@Override
	public final void onProgressChanged(WebView webView, int loadProgress) {
		// Progress 0 is skipped entirely.
		if (loadProgress > 0) {
			this.webView.adWebViewProgressBar.setProgress(loadProgress);
			if (loadProgress < 100) {
				if (!this.webView.isLoading) {
					this.webView.onWebViewLoad();
				}
			} else {
				this.webView.loadComplete();
			}
		}
		
		super.onProgressChanged(webView, loadProgress);
	}
}
