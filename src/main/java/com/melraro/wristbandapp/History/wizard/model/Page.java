package com.melraro.wristbandapp.History.wizard.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * One page of the wizard. Its title is also its key, so titles must be unique within a model.
 */
public abstract class Page {
	protected WizardModelListener callbacks;
	protected Bundle data = new Bundle();
	protected String title;
	protected boolean required = false;

	protected Page(WizardModelListener callbacks, String title) {
		this.callbacks = callbacks;
		this.title = title;
	}

	public Bundle getData() {
		return data;
	}

	public String getTitle() {
		return title;
	}

	public boolean isRequired() {
		return required;
	}

	public Page setRequired(boolean required) {
		this.required = required;
		return this;
	}

	public String getKey() {
		return title;
	}

	public Page findByKey(String key) {
		return getKey().equals(key) ? this : null;
	}

	public void flattenCurrentPageSequence(ArrayList dest) {
		dest.add(this);
	}

	public abstract Fragment createFragment();

	public abstract boolean isCompleted();

	/**
	 * Replaces the page's data and tells the model listener that it changed.
	 */
	public void resetData(Bundle data) {
		this.data = data;
		callbacks.onPageDataChanged(this);
	}
}
