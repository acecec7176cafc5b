/*
 * Holds a list row's title and image views so adapters can reuse rows without repeating
 * findViewById.
 */
package com.melraro.wristbandapp;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	TextView title;
	ImageView image;

}
