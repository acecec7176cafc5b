/*
 * Keeps a menu row's title view and icon button between getView calls.
 */
package com.melraro.wristbandapp.Setting;

import android.widget.Button;
import android.widget.TextView;

final class MenuViewHolder {
	TextView titleView;
	Button iconButton;
}
