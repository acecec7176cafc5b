/*
 * `doInBackground` runs on a worker thread and returns an array. Its length carries the outcome:
 * four elements mean a parsed reply, three mean failure. `onPostExecute` runs on the UI thread and
 * calls the listener accordingly, so listeners may touch views directly.
 */
package com.lanvivia.lottery.common;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvivia.lottery.interfaces.ConnectionInterFace;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a lottery request (the encoded parameters and their sign) and hands the JSON reply to the
 * listener on the UI thread: a reply with "status" and "tip" succeeds; no reply fails with status
 * 997, an unreadable one with 998.
 */
public class HttpRequestTask extends AsyncTask<Object, Void, String[]> {
	/**
	 * Used for no network, a non-200 reply and I/O errors alike.
	 */
	public static final String STATUS_NO_REPLY = "997";
	public static final String STATUS_BAD_REPLY = "998";

	private Context context;
	private String params;
	private String sign;
	private String url;
	private ConnectionInterFace listener;

	public HttpRequestTask(Context context, String params, String sign, String url, boolean post, boolean callback,
			ConnectionInterFace listener) {
		this.context = context;
		this.params = params;
		this.sign = sign;
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected String[] doInBackground(Object... args) {
		// Without a network no connection is attempted.
		if (!LotteryUtils.isNetworkAvailable(context))
			return new String[] { null, STATUS_NO_REPLY, "没有网络连接" };
		String body;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each time out after 25 seconds.
			conn.setConnectTimeout(25000);
			conn.setReadTimeout(25000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// `params` must already be form-encoded. The body is `params` followed by "&sign=" and
			// the sign, sent as UTF-8.
			out.write((params + "&sign=" + sign).getBytes("UTF-8"));
			out.close();
			// A non-200 reply is reported the same way as no reply.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return new String[] { null, STATUS_NO_REPLY, "网络请求失败" };
			body = LotteryUtils.readString(conn.getInputStream());
		} catch (IOException e) {
			LotteryUtils.logError(url, e);
			return new String[] { null, STATUS_NO_REPLY, "网络请求失败" };
		}
		try {
			JSONObject json = new JSONObject(body);
			// Any "status" value counts as success here; the listener decides what it means. A
			// missing "status" throws `JSONException` and gives 998. A missing "tip" becomes "".
			return new String[] { body, json.getString("status"), json.optString("tip", ""), "" };
		} catch (JSONException e) {
			return new String[] { body, STATUS_BAD_REPLY, "数据解析失败" };
		}
	}

	@Override
	protected void onPostExecute(String[] result) {
		// With no listener, the result is dropped.
		if (listener == null)
			return;
		// The data argument is always null on this path.
		if (result.length == 4)
			listener.onConnectedSucced(result[0], result[1], result[2], null);
		else
			listener.onConnectedFailed(result[0], result[1], result[2]);
	}
}
