/*
 * Callback that receives the selected position as an int.
 */
package com.melraro.wristbandapp.History.wizard.ui;

public interface PageStripListener {
	void onPageStripSelected(int position);
}
