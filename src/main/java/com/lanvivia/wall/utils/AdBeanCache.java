package com.lanvivia.wall.utils;

import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad and request of each package the user started to download, kept for the reports that
 * follow its install.
 */
public final class AdBeanCache {
	private static final Map adsBeans = new HashMap();
	private static final Map applyAdBeans = new HashMap();

	public static synchronized void putAdsBean(String packageName, AdsBean adsBean) {
		adsBeans.put(packageName, adsBean);
	}

	public static synchronized void putApplyAdBean(String packageName, ApplyAdBean applyAdBean) {
		applyAdBeans.put(packageName, applyAdBean);
	}

	public static synchronized AdsBean getAdsBean(String packageName) {
		return (AdsBean) adsBeans.get(packageName);
	}

	public static synchronized ApplyAdBean getApplyAdBean(String packageName) {
		return (ApplyAdBean) applyAdBeans.get(packageName);
	}
}
