/*
 * Holds nothing; its constructor takes a LotteryWebView and keeps no reference to it.
 */
package com.lanvivia.lottery;

final class WebViewHolder {
	WebViewHolder(LotteryWebView webView) {
	}
}
