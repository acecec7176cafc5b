package com.lanvivia.wall.ads;

/**
 * Redraws the list's rows after a download state change.
 */
final class NotifyRunnable implements Runnable {
	private AdListAdapter adapter;

	NotifyRunnable(AdListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
