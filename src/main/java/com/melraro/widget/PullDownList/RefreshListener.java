package com.melraro.widget.PullDownList;

/**
 * Told by PullDownListView, on the UI thread, when the list is pulled down far enough to refresh
 * and when it is scrolled to its end while more items may exist.
 */
public interface RefreshListener
{
	public void onRefresh();

	public void onLoadMore();
}
