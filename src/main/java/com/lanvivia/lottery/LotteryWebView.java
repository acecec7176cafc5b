/*
 * Shows one web page from the "url" extra, with a progress bar above it and a six-button toolbar
 * below. `FilterWebViewClient` and `ProgressChromeClient` are given this activity, so they can
 * reach `checkFilter`, `onWebViewLoad`, `loadComplete` and the progress bar. `onWebViewLoad` and
 * `loadComplete` swap the reload and stop items and show or hide the bar.
 */
package com.lanvivia.lottery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A web page of the lottery (extra "url") with its toolbar: back 1, forward 2, reload 3, share 4,
 * close 5 and stop 6, stop showing in place of reload while a page loads.
 */
public class LotteryWebView extends Activity {
	WebView adWebView;
	
	ProgressBar adWebViewProgressBar;
	
	/**
	 * True between `onWebViewLoad` and `loadComplete`.
	 */
	boolean isLoading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// A horizontal bar with a maximum of 100, so progress values read as percent.
		adWebViewProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		adWebViewProgressBar.setMax(100);
		root.addView(adWebViewProgressBar);
		adWebView = new WebView(this);
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.setWebViewClient(new FilterWebViewClient(this));
		adWebView.setWebChromeClient(new ProgressChromeClient(this));
		// Height 0 with weight 1 lets the page fill the space between the bar and the toolbar.
		root.addView(adWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout toolbar = new LinearLayout(this);
		toolbar.setBackgroundColor(Color.DKGRAY);
		// Label i goes with button id i+1: "后退" is 1 and "停止" is 6. The ids match the numbering in
		// the class comment.
		String[] labels = { "后退", "前进", "刷新", "分享", "关闭", "停止" };
		for (int i = 0; i < labels.length; i++) {
			LinearLayout item = new LinearLayout(this);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER);
			ImageView button = new ImageView(this);
			// The ids are small integers, so `findViewById(3)` and `findViewById(6)` below find
			// the reload and stop buttons.
			button.setId(i + 1);
			button.setImageResource(R.drawable.lottery_tool_normal);
			// Pressed image on touch, normal image on release.
			button.setOnTouchListener(new ToolbarTouchListener(this, getResources().getDrawable(R.drawable.lottery_tool_pressed),
					getResources().getDrawable(R.drawable.lottery_tool_normal)));
			TextView label = new TextView(this);
			label.setText(labels[i]);
			label.setTextColor(Color.WHITE);
			item.addView(button);
			item.addView(label);
			// Width 0 with weight 1 gives the six items equal widths.
			toolbar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(toolbar);
		setContentView(root);
		// This must follow `setContentView`, because it looks up ids 3 and 6. It starts the screen
		// with the bar hidden, reload shown and stop hidden.
		loadComplete();
		adWebView.loadUrl(getIntent().getStringExtra("url"));
	}
	
	/** 1: the page loads http and https addresses; 0: the app opens tel:, sms: and mailto: itself; 2: the rest as WebView does. */
	int checkFilter(String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return 1;
		}
		if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
			try {
				// If no app handles the address, the error is swallowed and the method still
				// returns 0. For example, "tel:123" gives 0.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
			}
			return 0;
		}
		// For example, "about:blank" gives 2.
		return 2;
	}
	
	void shareConent() {
		// Shares the current page address as plain text through a chooser.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, adWebView.getUrl());
		startActivity(Intent.createChooser(intent, "分享"));
	}
	
	void onWebViewLoad() {
		isLoading = true;
		// The parents of buttons 3 and 6 are the toolbar items, so hiding a parent hides the label
		// too.
		adWebViewProgressBar.setVisibility(View.VISIBLE);
		((View)findViewById(3).getParent()).setVisibility(View.GONE);
		((View)findViewById(6).getParent()).setVisibility(View.VISIBLE);
	}
	
	void loadComplete() {
		isLoading = false;
		adWebViewProgressBar.setVisibility(View.GONE);
		((View)findViewById(3).getParent()).setVisibility(View.VISIBLE);
		((View)findViewById(6).getParent()).setVisibility(View.GONE);
	}
}
