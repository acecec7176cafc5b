package com.lanvivia.lottery.protocol;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * The "body" of a score query or consume request: the fields as a url-encoded form, encoded with
 * DataCodec so that it travels as one hex value.
 */
public class ScoreBodyBuilder {
	public static String build(int sdkType, int service, String bundleId, String appName, String appId, String system,
			int scoreType, String uuid, int caseConfig, String extra) throws IOException {
		String form = "st=" + sdkType + "&se=" + service + "&bi=" + enc(bundleId) + "&an=" + enc(appName) + "&aid="
				+ enc(appId) + "&sy=" + enc(system) + "&sct=" + scoreType + "&ud=" + enc(uuid) + "&cc=" + caseConfig
				+ "&ex=" + enc(extra);
		return DataCodec.encode(form, DataCodec.KEY);
	}

	private static String enc(String value) throws IOException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
