/*
 * A static helper class shared by the wall and the lottery. `setServer` derives every endpoint
 * from one base address, including `RequestParams.BASE_URL`. The static block runs it once at
 * class load, so the fields are set before any caller uses them. `balance`, `costPerBet`, `appId`
 * and `userId` hold lottery state that the screens read and write directly. The bound phone lives
 * in the "lottery" preferences.
 */
package com.lanvivia.lottery.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.UUID;

/**
 * Shared helpers of the wall and the lottery: device and app facts, network, logging, the saved
 * phone, the downloaded apks and the server addresses.
 */
public class LotteryUtils {
	private static final String TAG = "lanvivia";
	public static final String SDK_VERSION = "2.0";
	/**
	 * Gates `log` and `logInfo`; `logError` always logs.
	 */
	public static boolean logMode = false;

	/** The ad server's address; a run points it elsewhere with -Dlanvivia.server=URL or setServer. */
	public static String SERVER_URL = System.getProperty("lanvivia.server", "http://127.0.0.1:8765");
	public static String requestUrl;
	public static String QUERY_SCORE_URL;
	public static String CONSUME_SCORE_URL;
	public static String CLICK_URL;
	public static String IMPRESSION_URL;
	public static String DOWNLOAD_REPORT_URL;
	public static String INSTALL_REPORT_URL;
	public static String ACTIVE_REPORT_URL;
	public static String STAY_REPORT_URL;

	static {
		// `SERVER_URL` is initialized earlier in the text, so it is already set when this runs.
		setServer(SERVER_URL);
	}

	/**
	 * For a base B, the ads endpoint becomes B + "/wall/ads" and the lottery base becomes B +
	 * "/lottery". A trailing slash on B would double the slash in every path.
	 */
	public static void setServer(String url) {
		SERVER_URL = url;
		requestUrl = url + "/wall/ads";
		QUERY_SCORE_URL = url + "/wall/score/query";
		CONSUME_SCORE_URL = url + "/wall/score/consume";
		CLICK_URL = url + "/wall/report/click";
		IMPRESSION_URL = url + "/wall/report/impression";
		DOWNLOAD_REPORT_URL = url + "/wall/report/download";
		INSTALL_REPORT_URL = url + "/wall/report/install";
		ACTIVE_REPORT_URL = url + "/wall/report/active";
		STAY_REPORT_URL = url + "/wall/report/stay";
		// Changing the server also moves every lottery request.
		RequestParams.BASE_URL = url + "/lottery";
	}

	public static void log(String msg) {
		if (logMode)
			Log.d(TAG, msg);
	}

	public static void logInfo(String msg) {
		if (logMode)
			Log.i(TAG, msg);
	}

	/**
	 * Logs even when `logMode` is off.
	 */
	public static void logError(String msg, Exception e) {
		Log.e(TAG, msg, e);
	}

	/**
	 * A missing `ConnectivityManager`, or no active network, gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null)
			return "none";
		// Every non-Wi-Fi type, Ethernet included, is reported as "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** The mobile operator code, "" without a SIM. */
	public static String getService(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		return operator == null ? "" : operator;
	}

	/** Free space for downloads, in MB. */
	public static long getDevUse(Context context) {
		// Without mounted external storage the result is 0.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return 0;
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Integer division rounds down, so 1.5 MB free reports 1.
		return stat.getAvailableBytes() / (1024 * 1024);
	}

	/** A random id made once and kept in the "dev" preferences. */
	public static String getUuid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("dev", 0);
		String uuid = prefs.getString("uuid", null);
		// The first call makes 32 hex characters (a UUID without its four hyphens). `commit`
		// writes the preference synchronously, and the same id is returned from then on.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		return String.valueOf(context.getApplicationInfo().loadLabel(pm));
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns "" if the app's own package cannot be found.
			return "";
		}
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDevType() {
		return String.valueOf(Build.MODEL);
	}

	public static String getDevBrand() {
		return String.valueOf(Build.BRAND);
	}

	/** The lottery's state: the encoded coin balance and the cost per bet (from the config reply), the app. */
	public static String balance;
	public static String costPerBet;
	public static String appId;
	/**
	 * Starts empty, not null.
	 */
	public static String userId = "";

	/** [0] width, [1] height. */
	public static int[] getScreenSize(Context context) {
		return new int[] { getScreenWidth(context), getScreenHeight(context) };
	}

	public static void savePhone(Context context, String phone) {
		// `commit` writes synchronously, so the next `getUserPhone` sees the new phone.
		context.getSharedPreferences("lottery", 0).edit().putString("phone", phone).commit();
	}

	public static void clearPhone(Context context) {
		context.getSharedPreferences("lottery", 0).edit().remove("phone").commit();
	}

	/** The phone the user bound to the lottery, or null. */
	public static String getUserPhone(Context context) {
		return context.getSharedPreferences("lottery", 0).getString("phone", null);
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The current display width in pixels, which changes with orientation.
		return wm.getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static boolean isToastEnabled(Context context) {
		return true;
	}

	/** 100.0 gives "100", 12.5 gives "12.5". */
	public static String formatScore(double score) {
		// The "0.##" pattern keeps at most two decimals, so 3.14159 gives "3.14".
		return new DecimalFormat("0.##").format(score);
	}

	/** The message with the prefix in front, the prefix drawn in the given colour. */
	public static CharSequence buildColoredText(String msg, String prefix, int color) {
		SpannableString text = new SpannableString(prefix + msg);
		// Only the first `prefix.length()` characters are coloured; the message keeps its default
		// colour.
		text.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	/** Opens a GET stream on the url, timing out after the given seconds. */
	public static InputStream openStream(Context context, String url, int timeoutSeconds) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Seconds become milliseconds, so 25 gives 25000 for connecting and for reading.
		conn.setConnectTimeout(timeoutSeconds * 1000);
		conn.setReadTimeout(timeoutSeconds * 1000);
		// A non-200 reply becomes an `IOException` carrying the code and the address. On success
		// the caller owns the stream.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
		return conn.getInputStream();
	}

	/** Like openStream, but null when the image cannot be had. */
	public static InputStream getCachedImageStream(Context context, String url, int timeoutSeconds) {
		try {
			// Any failure is logged and turned into null, which `RefreshRunnable` treats as no
			// picture.
			return openStream(context, url, timeoutSeconds);
		} catch (IOException e) {
			logError(url, e);
			return null;
		}
	}

	/**
	 * Returns the reply text, or null on a non-200 status or an I/O error. No timeouts or content
	 * type are set here.
	 */
	public static String postResponse(String url, String data) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			OutputStream out = conn.getOutputStream();
			out.write(data.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return readString(conn.getInputStream());
		} catch (IOException e) {
			logError(url, e);
			return null;
		}
	}

	/** The whole UTF-8 text of the stream. */
	public static String readString(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// `read` returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		// The bytes are decoded only once they are all read, so a character split across two
		// 4096-byte chunks still decodes correctly.
		return out.toString("UTF-8");
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void openApp(Context context, String packageName) {
		// A package with no launch activity gives null, and nothing is opened.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// `NEW_TASK` lets this start an activity from a context that is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Where DownloadService saves the apk of a link: ".../game-1.apk" gives AppWall/download/game1.apk. */
	public static File getApkFile(String adLink) {
		File dir = new File(Environment.getExternalStorageDirectory(), "AppWall/download/");
		// For "…/game-1.apk", the text from the last '/' is "/game-1.apk". Removing non-word
		// characters leaves "game1apk", and the step below turns it into "game1.apk". The link
		// must contain a '/', or `substring(-1)` throws.
		String name = adLink.substring(adLink.lastIndexOf("/")).replaceAll("\\W", "");
		if (name.contains("apk"))
			name = name.substring(0, name.lastIndexOf("apk")) + ".apk";
		return new File(dir, name);
	}

	public static boolean isApkDownloaded(String adLink) {
		// A missing or empty file has length 0, so it counts as not downloaded.
		return adLink != null && adLink.length() > 0 && getApkFile(adLink).length() > 0;
	}

	public static boolean isApkReady(String adLink) {
		return isApkDownloaded(adLink);
	}

	public static void installApk(Context context, String adLink) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Opens the downloaded file with the package-archive MIME type, so the system installer
		// handles it.
		intent.setDataAndType(Uri.fromFile(getApkFile(adLink)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
