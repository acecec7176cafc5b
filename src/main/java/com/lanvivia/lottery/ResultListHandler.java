/*
 * On message 0, appends the ArrayList in msg.obj to the panel's results, creating the list if
 * needed. It then creates and attaches the adapter on first use, or refreshes it, and tells the
 * list view that loading finished.
 */
package com.lanvivia.lottery;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class ResultListHandler extends Handler {
	private LotteryListPanel host;
	
	ResultListHandler(LotteryListPanel panel) {
		host = panel;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				if (host.results == null) {
					host.results = new ArrayList();
				}
				if (host.results != null) {
					host.results.addAll((ArrayList)msg.obj);
				}
				if (host.adapter == null) {
					host.adapter = new ResultListAdapter(host, host.context, host.results);
					host.listView.setAdapter(host.adapter);
				} else {
					host.refreshAdapter();
				}
				host.listView.notifyLoaded(host);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			
		}
	}
}
