/*
 * Callbacks that announce a page's data change or a page-tree change.
 */
package com.melraro.wristbandapp.History.wizard.model;

public interface WizardModelListener {
	public void onPageDataChanged(Page page);

	public void onPageTreeChanged();
}
