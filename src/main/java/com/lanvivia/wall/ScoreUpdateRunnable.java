package com.lanvivia.wall;

import com.lanvivia.lottery.common.LotteryUtils;

/**
 * Shows the queried score in the wall's score label (kept in AdWallRTBActivity.score for a rebuilt
 * screen).
 */
final class ScoreUpdateRunnable implements Runnable {
	private AdWallRTBActivity activity;
	private double value;

	ScoreUpdateRunnable(AdWallRTBActivity activity, double value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void run() {
		AdWallRTBActivity.score = value;
		if (activity.score_tv != null)
			activity.score_tv.setText(LotteryUtils.formatScore(value));
	}
}
