/*
 * Android service that downloads an app package to external storage and shows its progress in a
 * status-bar notification. It also opens the package installer for a file already on disk. Each
 * start intent goes through createNotication, which refuses a bundle id already in the static
 * notifyPath table. Otherwise it registers a new DownAppInfo under a time-derived notification id,
 * posts the notification and starts a DownloadRunnable thread. That thread calls downloadFile,
 * which streams the body to the file, refreshes the notification about once a second and records
 * the reported size in the apkSize preferences; outcomes go to updateHandler.
 */
package com.lanvivia.wall.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.bean.DownAppInfo;
import com.lanvivia.wall.interfaces.StateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class DownloadService extends Service {
	/**
	 * Static, so it is shared by every instance. It is set through setOnStateListener and told
	 * state 1 each time a download thread starts.
	 */
	public static StateListener listener = null;
	NotificationManager updateNotificationManager = null;
	Notification updateNotification = null;
	Intent updateIntent = null;
	PendingIntent updatePendingIntent = null;
	/**
	 * Small icon for the notification: the app's own icon, or the system download icon if onCreate
	 * cannot read the package info.
	 */
	private int iconId;
	/**
	 * Maps an app name to a notification id. Before it starts, downloadFile cancels the
	 * notification stored under the app's name.
	 */
	HashMap map = new HashMap();
	private SharedPreferences.Editor apkSizeEditor;

	/**
	 * Cancels a notification by id. It fetches the NotificationManager first if no download has
	 * set it yet.
	 */
	final void clearNotification(int notificationId) {
		if (this.updateNotificationManager == null) {
			this.updateNotificationManager = ((NotificationManager) getSystemService("notification"));
		}
		this.updateNotificationManager.cancel(notificationId);
	}

	private void createNotication(Intent intent) {
		int i = 0;
		// Truncating the current millisecond time to int gives the notification id, which also
		// keys this download in notifyPath.
		int notifyId = (int) System.currentTimeMillis();
		String url = intent.getStringExtra("adview_url");
		DownAppInfo dAppInfo = (DownAppInfo) intent.getSerializableExtra("dAppInfo");
		this.applyAdBean = (ApplyAdBean) intent.getSerializableExtra("applyAdBean");
		String appId = intent.getStringExtra("appId");
		// an app with the same bundle id is already being downloaded
		if ((notifyPath != null) && (notifyPath.size() > 0)) {
			for (int k = 0; k < notifyPath.size(); k++) {
				if (((DownAppInfo) notifyPath.valueAt(k)).getBundleId().equals(dAppInfo.getBundleId())) {
					i = 1;
					break;
				}
			}
		}
		// The bundle id's entry is set to 0 and the app id is stored before the duplicate check
		// returns. Both are therefore written even when the start is refused.
		SharedPreferences.Editor edi = (getSharedPreferences("dInfo", 0)).edit();
		edi.putInt(dAppInfo.getBundleId(), 0).putString("appId", appId).commit();
		if (i != 0) {
			Toast.makeText(this, "正在下载，请稍后", Toast.LENGTH_SHORT).show();
			return;
		}
		// Downloads go to external storage only when it is mounted; otherwise a toast tells the
		// user.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			File downloadDir = new File(Environment.getExternalStorageDirectory(), "AppWall/download/");
			File apkFile = new File(downloadDir.getPath(),
					url.substring(url.lastIndexOf("/"), url.length()).replaceAll("\\W", ""));
			// If the absolute path contains 'apk', everything from its last 'apk' on is cut and
			// '.apk' appended, so 'MyAppapk' becomes 'MyApp.apk'.
			if (apkFile.toString().contains("apk")) {
				String str2 = apkFile.getAbsolutePath().substring(0, apkFile.getAbsolutePath().lastIndexOf("apk"));
				apkFile = new File(str2 + ".apk");
			}
			// An existing file is handed to the installer only when no download in notifyPath
			// targets the same path. A file that is still being written is left alone.
			if (apkFile.exists()) {
				int n = 0;
				if (notifyPath != null) {
					for (int k = 0; k < notifyPath.size(); k++) {
						n = apkFile.getAbsolutePath().equals(
								((DownAppInfo) notifyPath.valueAt(k)).getDownloadPath().getAbsolutePath()) ? 1 : n;
					}
				}
				if (n == 0) {
					Uri uri = Uri.fromFile(apkFile);
					Intent installIntent = new Intent();
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setAction(Intent.ACTION_VIEW);
					installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
					startActivity(installIntent);
				}
			} else {
				if (notifyPath == null) {
					notifyPath = new SparseArray();
				}
				dAppInfo.setDownloadUrl(url);
				dAppInfo.setDownloadDir(downloadDir);
				dAppInfo.setDownloadPath(apkFile);
				// This must happen before the thread starts, because DownloadRunnable and
				// downloadFile look the entry up by notifyId.
				notifyPath.put(notifyId, dAppInfo);
				this.updateNotificationManager = ((NotificationManager) getSystemService("notification"));
				long l = System.currentTimeMillis();
				this.updateNotification = new Notification(this.iconId,
						new StringBuilder("正在下载").append(dAppInfo.getAppName()).toString(), l);
				this.updateIntent = new Intent(this, intent.getClass());
				this.updatePendingIntent = PendingIntent.getActivity(this, 0, this.updateIntent, 0);
				this.updateNotification.setLatestEventInfo(this, dAppInfo.getAppName(), "下载进度： 0%",
						this.updatePendingIntent);
				// FLAG_NO_CLEAR keeps the progress notification from being cleared by the user
				// while the download runs.
				this.updateNotification.flags |= Notification.FLAG_NO_CLEAR;
				this.updateNotificationManager.notify(notifyId, this.updateNotification);
				new Thread(new DownloadRunnable(this, notifyId, dAppInfo.getAppName())).start();
				Toast.makeText(this, "正在下载" + dAppInfo.getAppName(), Toast.LENGTH_SHORT).show();
				if (listener != null) {
					listener.setState(1);
				}
			}
		} else {
			Toast.makeText(this, "请安装SD卡后再下载！", Toast.LENGTH_SHORT).show();
		}
		return;
	}

	public static void setOnStateListener(StateListener stateListener) {
		listener = stateListener;
	}

	/**
	 * Streams url into file, overwriting it. Returns true only when the bytes read equal the
	 * length the server reported, or the length read when none was reported. A non-200 reply or
	 * any exception sends what 1 on updateHandler and returns false. IOException can escape only
	 * from closing the streams in finally.
	 */
	public boolean downloadFile(String url, File file, int notifyId, String appName)
			throws IOException {
		long downloaded = 0L;
		int total = 0;
		boolean complete = false;
		HttpURLConnection connection = null;
		InputStream input = null;
		FileOutputStream output = null;
		long lastUpdate = System.currentTimeMillis();
		if ((this.map != null) && (this.map.containsKey(((DownAppInfo) notifyPath.get(notifyId)).getAppName()))) {
			clearNotification(((Integer) this.map.get(((DownAppInfo) notifyPath.get(notifyId)).getAppName()))
					.intValue());
		}
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestProperty("User-Agent", "PacificHttpClient");
			connection.setRequestProperty("Referer", "http://www.sample-host.example/ref");
			// A ten-second limit on connecting and on each read sends a stalled server into the
			// exception path.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// getContentLength gives -1 when the server sends no length, and that -1 is stored as
			// the size until the loop below replaces it.
			total = connection.getContentLength();
			// Same name-cleaning as the file name in createNotication, but without the '.apk'
			// rewrite, so sizes are keyed by names such as 'MyAppapk'.
			String s = url.substring(url.lastIndexOf("/"), url.length()).replaceAll("\\W", "");
			if (apkSizeEditor != null) {
				apkSizeEditor.putInt(s, total);
				apkSizeEditor.commit();
			}
			if (connection.getResponseCode() == 200) {
				input = connection.getInputStream();
				output = new FileOutputStream(file, false);
				byte[] buffer = new byte[4096];
				int count = 0;
				for (;;) {
					output.write(buffer, 0, count);
					downloaded += count;
					// Progress is redrawn only when the length is known, the file is not yet
					// complete and more than 1000 ms have passed. For example, 1048576 of 4194304
					// bytes shows 25%.
					if ((downloaded != total) && (total > 0) && (System.currentTimeMillis() - lastUpdate > 1000)) {
						this.updateNotification.setLatestEventInfo(this, appName, "下载进度： "
								+ (100L * downloaded / total) + "%", this.updatePendingIntent);
						this.updateNotificationManager.notify(notifyId, this.updateNotification);
						lastUpdate = System.currentTimeMillis();
					}
					// read returns -1 at end of stream, which ends the loop; a count of 0 also
					// ends it.
					count = input.read(buffer);
					if ((count <= 0) || (this == null)) {
						break;
					}
				}
				// Without a Content-Length (-1) the length read to the end is the apk's size.
				if (total < 0) {
					total = (int) downloaded;
					if (apkSizeEditor != null)
						apkSizeEditor.putInt(s, total).commit();
				}
				// When total was replaced above, this is true; with a reported length, a shorter
				// body leaves it false.
				complete = downloaded == total;
			} else {
				input = null;
				output = null;
				// 返回错误,启动提示
				Message msg = updateHandler.obtainMessage();
				msg.what = 1;
				updateHandler.sendMessage(msg);

			}
		} catch (Exception e) {
			e.printStackTrace();// 启动提示
			Message msg = updateHandler.obtainMessage();
			msg.what = 1;
			updateHandler.sendMessage(msg);
		} finally {
			// The connection is dropped before the streams are closed, and a failed close leaves
			// this method as an IOException.
			if (connection != null) {
				connection.disconnect();
			}
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
		}
		return complete;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Resolves the notification icon and opens the apkSize editor that downloadFile writes to.
		// Both are ready before onStart can begin a download.
		PackageManager pk = getPackageManager();
		try {
			PackageInfo pi = pk.getPackageInfo(getPackageName(), 0);
			iconId = pi.applicationInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
			iconId = android.R.drawable.stat_sys_download;
			LotteryUtils.log("获取包信息失败！");
		}
		apkSizeEditor = (getSharedPreferences("apkSize", 0)).edit();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent starts nothing.
		if (intent != null) {
			createNotication(intent);
		}
		super.onStart(intent, startId);
	}

	/**
	 * Static table from notification id to the DownAppInfo being downloaded, shared by the service
	 * and its download threads. It stays null until the first download.
	 */
	public static SparseArray notifyPath = null;
	public static final int APP_DOWNFAILE = 2;
	public static final int APP_DOWNLING = 1;
	public static final int APP_DOWNSUCCESS = 3;
	ApplyAdBean applyAdBean;
	/**
	 * Receives the result messages from DownloadRunnable and downloadFile: what 0 or 1, with
	 * notifyId in the data when DownloadRunnable sends it.
	 */
	Handler updateHandler = new DownloadHandler(this);

}
