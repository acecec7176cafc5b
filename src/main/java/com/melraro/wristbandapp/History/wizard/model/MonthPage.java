/*
 * Page that shows a MonthlyViewFragment for its key. It counts as completed once its data holds a
 * non-empty value under the name key.
 */
package com.melraro.wristbandapp.History.wizard.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.melraro.wristbandapp.History.wizard.ui.MonthlyViewFragment;

public class MonthPage extends Page {
	public static final String EMAIL_DATA_KEY = "email";
	public static final String NAME_DATA_KEY = "name";

	public MonthPage(WizardModelListener callbacks, String title) {
		super(callbacks, title);
	}

	@Override
	public Fragment createFragment() {
		return MonthlyViewFragment.create(getKey());
	}

	@Override
	public boolean isCompleted() {
		// A missing name value and an empty one both count as not completed.
		return !TextUtils.isEmpty(data.getString(NAME_DATA_KEY));
	}
}
