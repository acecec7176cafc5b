/*
 * Holds a tree of Pages, built once by the subclass's buildPageList, and passes page events on to
 * registered listeners. getCurrentPageSequence flattens the tree into a fresh list. save stores
 * each page's data bundle under its key, and load hands saved bundles back to the pages found by
 * those keys. The model is itself a WizardModelListener, so it can be given to pages as their
 * callbacks and relays each event to every listener in registration order.
 */
package com.melraro.wristbandapp.History.wizard.model;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class WizardModel implements WizardModelListener {
	protected Context context;
	private PageList rootPages;
	private List listeners = new ArrayList();

	public WizardModel(Context context) {
		this.context = context;
		// buildPageList runs during construction, after context is set but before any subclass
		// constructor body or field initializer.
		rootPages = buildPageList();
	}

	protected abstract PageList buildPageList();

	public Page findByKey(String key) {
		return rootPages.findByKey(key);
	}

	/**
	 * Returns a new list on each call.
	 */
	public List getCurrentPageSequence() {
		ArrayList flattenedPageList = new ArrayList();
		rootPages.flattenCurrentPageSequence(flattenedPageList);
		return flattenedPageList;
	}

	public void load(Bundle savedValues) {
		// Every key in savedValues must name a page in the tree, because the result of findByKey
		// is used without a null check.
		for (String key : savedValues.keySet()) {
			rootPages.findByKey(key).resetData(savedValues.getBundle(key));
		}
	}

	@Override
	public void onPageDataChanged(Page page) {
		// Listeners are called in registration order; one registered twice is called twice.
		for (int i = 0; i < listeners.size(); i++) {
			((WizardModelListener) listeners.get(i)).onPageDataChanged(page);
		}
	}

	@Override
	public void onPageTreeChanged() {
		for (int i = 0; i < listeners.size(); i++) {
			((WizardModelListener) listeners.get(i)).onPageTreeChanged();
		}
	}

	public void registerListener(WizardModelListener listener) {
		listeners.add(listener);
	}

	public Bundle save() {
		Bundle b = new Bundle();
		// Only pages in the current sequence are saved, each under its own key.
		for (Page page : (List<Page>) getCurrentPageSequence()) {
			b.putBundle(page.getKey(), page.getData());
		}
		return b;
	}

	public void unregisterListener(WizardModelListener listener) {
		// Removes only the first matching registration.
		listeners.remove(listener);
	}
}
