/*
 * Handles band notifications broadcast as ACTION_DATA_AVAILABLE for BandSettingFragment. It stores
 * each payload in the fragment's notifyData, then picks a case from the first byte less 128 and
 * updates the fragment's static sync state. A clock-sync response sets date_sync_finish. An
 * activity-count response stores the packet total in sn_count, resets hud_progress and requests
 * activity data at offsets 0, 6, 12 and 18 for a range of packet serials. Each activity-data
 * response raises hud_progress.
 */
package com.melraro.wristbandapp.Setting.band;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melraro.wristbandapp.ble.BandCommand;

class BandDataReceiver extends BroadcastReceiver {
	final BandSettingFragment fragment;

	BandDataReceiver(final BandSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (!"ACTION_DATA_AVAILABLE".equals(intent.getAction())) return;

		this.fragment.notifyData = intent.getByteArrayExtra("ACTION_DATA_NOTIFY");
		if (this.fragment.notifyData == null || this.fragment.notifyData.length < 1) return;

		// The case is the first byte less 128, cast back to a byte. For example, 0x81 (-127 as a
		// signed byte) gives -255, which casts to 1; 0x90 gives 16; 0x93 gives 19.
		switch ((byte) (this.fragment.notifyData[0] - 128)) {
		/*
		 * 时钟同步响应事件
		 */
		case 1:
			BandSettingFragment.date_sync_finish = true;
			break;
		/*
		 * 有效活动数响应事件
		 */
		case 16:
			// Byte 1 holds the current serial and byte 2 the packet total, so a payload shorter
			// than three bytes is ignored.
			if (this.fragment.notifyData.length < 3) break;
			final byte currentSn = this.fragment.notifyData[1];
			// 分包序号范围为 0-15
			if (currentSn < 0 || currentSn > 15) break;
			// sn_count is a signed byte, so a total of 128 or more reads as negative and takes the
			// first branch below.
			BandSettingFragment.sn_count = this.fragment.notifyData[2];
			BandSettingFragment.hud_progress = 0f;

			// 数据总包有效
			if (BandSettingFragment.sn_count != 0x00) {
				// With currentSn 3 and a total of 4, serials 0 to 3 are requested, four commands
				// each, sixteen in all.
				if (BandSettingFragment.sn_count < 16) {
					// 请求sn 为currentSn及其之前的分包，同步较旧的蓝牙手环数据
					for (int i = 0; i <= currentSn; i++) {
						BandCommand.getActivityBySn(i, 0);
						BandCommand.getActivityBySn(i, 6);
						BandCommand.getActivityBySn(i, 12);
						BandCommand.getActivityBySn(i, 18);
					}
				} else {
					// With currentSn 9, serials 10 to 15 are requested first and then 0 to 9, so
					// all sixteen get their four commands.
					int startApid = currentSn + 1;
					// 越界: with currentSn 15 the first loop already covers packets 0–15
					if (startApid >= 16)
						startApid -= 16;
					// 请求sn 为currentSn之后的分包，同步较新的蓝牙手环数据
					for (int i = startApid; i <= 15; i++) {
						BandCommand.getActivityBySn(i, 0);
						BandCommand.getActivityBySn(i, 6);
						BandCommand.getActivityBySn(i, 12);
						BandCommand.getActivityBySn(i, 18);
					}
					// 请求sn 为currentSn及其之前的分包
					for (int i = 0; i < startApid; i++) {
						BandCommand.getActivityBySn(i, 0);
						BandCommand.getActivityBySn(i, 6);
						BandCommand.getActivityBySn(i, 12);
						BandCommand.getActivityBySn(i, 18);
					}
				}
			}
			break;
			/*
			 * 活动数据响应事件
			 */
		case 19:
			// Each data response adds 1.1 / (sn_count × 4). With a total of 5 that is 0.055 per
			// response, which reaches 1.1 after 20 responses.
			BandSettingFragment.hud_progress += (1.1f / (BandSettingFragment.sn_count * 4));
			break;
		default:

		}
	}
}
