/*
 * Raw list of root Pages. Key lookup and sequence flattening are passed to each page in insertion
 * order.
 */
package com.melraro.wristbandapp.History.wizard.model;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class PageList extends ArrayList {

	public PageList() {
	}

	public PageList(Page... pages) {
		for (Page page : pages) {
			add(page);
		}
	}

	/**
	 * 根据key查找Page对象，此方法调用Page.findByKey方法，查找逻辑可参考Page.findByKey方法。
	 */
	public Page findByKey(String key) {
		Page mPage;
		// The first page whose findByKey is non-null wins, so list order decides ties. Returns
		// null when no page matches.
		for (Page page : (Iterable<Page>) this) {
			mPage = page.findByKey(key);
			if (mPage != null) {
				return mPage;
			}
		}
		return null;
	}

	/**
	 * Each page adds its part to result in list order.
	 */
	public void flattenCurrentPageSequence(ArrayList result) {
		for (Page page : (Iterable<Page>) this) {
			page.flattenCurrentPageSequence(result);
		}
	}
}
