package com.lanvivia.wall.interfaces;

import android.content.Context;

import java.util.List;

/**
 * Answer of a score query (requestType 0) or consume (1). The host app names its implementation
 * with AdWallRTBView.setListenerName; pointInfo holds maps with "name" and "point".
 */
public interface OnAdScoreListener {
	void onReceivedScoreFaild(Context context, int errorCode, String error);

	void onReceivedScoreSuccess(Context context, int requestType, String scoreMsg, List pointInfo);
}
