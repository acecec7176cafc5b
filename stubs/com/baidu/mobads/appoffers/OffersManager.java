/* Stand-in for the Baidu offer wall (an ad service, not rebuilt): it keeps the ids and shows nothing. */
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {

	public static String appSid;
	public static String appSec;

	public static void setAppSid(String sid) {
		appSid = sid;
	}

	public static void setAppSec(String sec) {
		appSec = sec;
	}

	public static void showOffers(Context context) {
	}
}
