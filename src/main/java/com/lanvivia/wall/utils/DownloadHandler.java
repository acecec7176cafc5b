package com.lanvivia.wall.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanvivia.wall.bean.DownAppInfo;

/**
 * Ends a download of DownloadService: what 0 (done) leaves a "tap to install" notification and
 * opens the installer; what 1 (failed) drops the partial file. Either way the download leaves
 * notifyPath and the state listener hears of it. A failure message without a notifyId is
 * followed by the download's own, so it is skipped.
 */
final class DownloadHandler extends Handler {
	private DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!msg.getData().containsKey("notifyId") || DownloadService.notifyPath == null)
			return;
		int notifyId = msg.getData().getInt("notifyId");
		DownAppInfo info = (DownAppInfo) DownloadService.notifyPath.get(notifyId);
		if (info == null)
			return;
		DownloadService.notifyPath.remove(notifyId);
		service.clearNotification(notifyId);
		if (msg.what == 0) {
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(Uri.fromFile(info.getDownloadPath()), "application/vnd.android.package-archive");
			Notification done = new Notification(service.updateNotification.icon, info.getAppName() + "下载完成",
					System.currentTimeMillis());
			done.setLatestEventInfo(service, info.getAppName(), "下载完成，点击安装",
					PendingIntent.getActivity(service, notifyId, installIntent, 0));
			done.flags |= Notification.FLAG_AUTO_CANCEL;
			service.updateNotificationManager.notify(notifyId, done);
			service.map.put(info.getAppName(), notifyId);
			service.startActivity(installIntent);
		} else {
			info.getDownloadPath().delete();
			Toast.makeText(service, msg.getData().getString("faild"), Toast.LENGTH_SHORT).show();
		}
		if (DownloadService.listener != null)
			DownloadService.listener.setState(msg.what == 0 ? DownloadService.APP_DOWNSUCCESS : DownloadService.APP_DOWNFAILE);
	}
}
