/*
 * Passes each URL the WebView tries to open through LotteryWebView.checkFilter, and turns that
 * result into the answer shouldOverrideUrlLoading returns.
 */
package com.lanvivia.lottery;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView自定义客户端监听
 */
final class FilterWebViewClient extends WebViewClient {
	private LotteryWebView webView;
	
	FilterWebViewClient(LotteryWebView context) {
		this.webView = context;
	}
	
	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		boolean result = true;
		// 按过滤结果决定是否拦截该地址
		switch (this.webView.checkFilter(url)) {
		// A result of 0 keeps result true, so the WebView does not load the URL itself. A result
		// of 1 lets it load, and any other value uses the default behaviour.
		case 0:
			break;
			
		case 1:
			result = false;
			break;
			
		default:
			result = super.shouldOverrideUrlLoading(webView, url);
			break;
		}
		
		return result;
	}
}
