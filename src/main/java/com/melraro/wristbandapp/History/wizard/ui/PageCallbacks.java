/*
 * Lookup that fragments use to turn their page key into a Page.
 */
package com.melraro.wristbandapp.History.wizard.ui;

import com.melraro.wristbandapp.History.wizard.model.Page;

public interface PageCallbacks {
	Page onGetPage(String mKey);
}
