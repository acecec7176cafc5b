package com.lanvivia.lottery.common;

import android.content.Context;

import com.lanvivia.lottery.interfaces.ConnectionInterFace;
import com.lanvivia.wall.utils.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters every lottery request carries, and their wire form: a url-encoded form in key
 * order, signed with the md5 of that form.
 */
public class RequestParams {
	/** Set with the other server addresses by LotteryUtils.setServer. */
	public static String BASE_URL;

	public static Map getBaseParams(Context context) {
		Map params = new HashMap();
		params.put("bundleId", context.getPackageName());
		params.put("appName", LotteryUtils.getAppName(context));
		params.put("uuid", LotteryUtils.getUuid(context));
		params.put("sdkVersion", LotteryUtils.SDK_VERSION);
		params.put("system", LotteryUtils.getSystemVersion());
		params.put("devType", LotteryUtils.getDevType());
		return params;
	}

	public static String buildParamString(Map params) {
		StringBuilder sb = new StringBuilder();
		for (Object o : new TreeMap(params).entrySet()) {
			Map.Entry e = (Map.Entry) o;
			if (sb.length() > 0)
				sb.append('&');
			try {
				sb.append(e.getKey()).append('=')
						.append(e.getValue() == null ? "" : URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			} catch (UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		}
		return sb.toString();
	}

	public static String buildParamExtra(Map params) {
		return Md5Utils.md5(buildParamString(params));
	}

	/** Asks for the latest prize draw of the app's lottery. */
	public static void queryLastPrize(Context context, String appId, ConnectionInterFace listener) {
		post(context, "/lastprize.do", listener, "appKey", appId);
	}

	/** Posts a lottery request to path with the base params and the given key, value pairs. */
	public static void post(Context context, String path, ConnectionInterFace listener, String... pairs) {
		Map params = getBaseParams(context);
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		new HttpRequestTask(context, buildParamString(params), buildParamExtra(params), BASE_URL + path,
				true, true, listener).execute();
	}
}
