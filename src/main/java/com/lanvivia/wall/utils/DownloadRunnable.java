/*
 * Runs one download on a background thread. It first makes sure the folder and target file exist
 * for the DownAppInfo filed under its notification id in DownloadService.notifyPath. It then calls
 * DownloadService.downloadFile and reports the outcome by sending one message to the service's
 * update handler.
 */
package com.lanvivia.wall.utils;

import android.os.Bundle;
import android.os.Message;

import com.lanvivia.wall.bean.DownAppInfo;

final class DownloadRunnable implements Runnable {
	private DownloadService service;
	private Message message;
	private int notifyId = 0;
	private Bundle data = null;
	private String appName = null;

	DownloadRunnable(DownloadService service, int notifyId, String appName) {
		this.service = service;
		// This single message is what gets sent on whichever path ends run.
		message = service.updateHandler.obtainMessage();
		this.notifyId = notifyId;
		this.data = new Bundle();
		// Every message sent from here carries the notification id under notifyId in its data
		// bundle.
		this.data.putInt("notifyId", notifyId);
		this.appName = appName;
	}

	@Override
	public final void run() {
		// A what of 0 marks success. Each failure path sets it to 1 and adds a failure text under
		// the key faild.
		message.what = 0;
		try {
			if (!((DownAppInfo) DownloadService.notifyPath.get(notifyId)).getDownloadDir().exists()) {
				((DownAppInfo) DownloadService.notifyPath.get(notifyId)).getDownloadDir().mkdirs();
			}
			if (!((DownAppInfo) DownloadService.notifyPath.get(notifyId)).getDownloadPath().exists()) {
				((DownAppInfo) DownloadService.notifyPath.get(notifyId)).getDownloadPath().createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 1;
			data.putString("faild", "下载失败");
			message.setData(data);
			service.updateHandler.sendMessage(message);
			return;
		}
		try {
			// The URL and target file are read back from notifyPath by notifyId, so the
			// DownAppInfo must be registered before this thread starts.
			boolean downloaded =service.downloadFile(((DownAppInfo) DownloadService.notifyPath.get(notifyId)).getDownloadUrl(),((DownAppInfo) DownloadService.notifyPath.get(notifyId)).getDownloadPath(), notifyId,appName);
			if (downloaded ) {
				message.setData(data);
				this.service.updateHandler.sendMessage(message);
			} else {
				message.what = 1;
				data.putString("faild", "下载失败");
				message.obj = downloaded;
				message.setData(data);
				service.updateHandler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 1;
			data.putString("faild", "下载失败");
			message.setData(data);
			service.updateHandler.sendMessage(message);
		}
	}
}
