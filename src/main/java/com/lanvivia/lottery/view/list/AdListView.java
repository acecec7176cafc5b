package com.lanvivia.lottery.view.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks its LoadMoreListener for the next page when it comes to rest at its last row,
 * while auto-load is on, showing a "loading" footer until stopLoadMore.
 */
public class AdListView extends ListView implements AbsListView.OnScrollListener {
	public interface LoadMoreListener {
		void onLoadMore();
	}

	private LoadMoreListener loadMoreListener;
	private boolean autoLoad = true;
	private boolean loading = false;
	private TextView footerText;

	public AdListView(Context context) {
		super(context);
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setText("正在加载...");
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, 20, 0, 20);
		footerText.setVisibility(View.GONE);
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/** Auto-load on or off; setLoadMoreEnabled is the same switch. */
	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		setAutoLoad(enabled);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1 && autoLoad && !loading
				&& loadMoreListener != null) {
			loading = true;
			footerText.setVisibility(View.VISIBLE);
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** A page of the lottery records came in. */
	public void notifyLoaded(com.lanvivia.lottery.LotteryListPanel panel) {
		stopLoadMore();
	}
}
