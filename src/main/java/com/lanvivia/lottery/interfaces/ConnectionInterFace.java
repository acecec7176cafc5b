package com.lanvivia.lottery.interfaces;

import java.util.List;

/**
 * Answer of an HttpRequestTask, on the UI thread: the reply's JSON body, its numeric status and its
 * tip text.
 */
public interface ConnectionInterFace {
	void onConnectedSucced(String body, String status, String tip, List data);

	void onConnectedFailed(String body, String status, String tip);
}
