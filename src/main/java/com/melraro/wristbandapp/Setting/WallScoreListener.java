/*
 * Turns a successful offer-wall score callback into one toast; failures are only logged.
 */
package com.melraro.wristbandapp.Setting;

import android.content.Context;
import android.util.Log;

import com.lanvivia.wall.interfaces.OnAdScoreListener;
import com.lanvivia.wall.utils.NotifyToast;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the points earned on the LanviVia offer wall as a toast.
 */
public class WallScoreListener implements OnAdScoreListener {
	// Builds a message listing each app name and its points
	private String buildScoreMessage(List scores) {
		// Each entry is a HashMap with String "name" and "point" values and becomes one line
		// congratulating the user on the named task and its points. Lines are joined by newlines,
		// with none after the last, so two entries give two lines.
		String str = "";
		for (int i = 0; i < scores.size(); i++) {
			str = str + "恭喜您完成" + "「" + (String) ((HashMap) scores.get(i)).get("name") + "」"
					+ "任务，获得" + (String) ((HashMap) scores.get(i)).get("point") + "积分";
			if (i < scores.size() - 1)
				str = str + "\n";
		}
		return str;
	}

	@Override
	public void onReceivedScoreFaild(Context context, int code,
			String message) {
		Log.i("LanviVia", "onReceivedScoreFaild");
	}

	@Override
	public void onReceivedScoreSuccess(Context context, int code,
			String message, List scores) {
		Log.i("LanviVia", "onReceivedScoreSuccess");
		// Only code 0 with a non-null, non-empty list shows a toast; other codes are logged and
		// ignored.
		switch (code) {
		case 0:
			if (scores == null) break;
			if (scores.size() <= 0) break;
			String str = buildScoreMessage(scores);
			NotifyToast.showToast(context, str);
			break;
		default:
			break;
		}
	}
}
