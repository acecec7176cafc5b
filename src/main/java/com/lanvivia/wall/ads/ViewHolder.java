/*
 * Caches a row's child views so AdListAdapter looks them up by id only once, when the row is
 * created.
 */
package com.lanvivia.wall.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
    ImageView adImage;
    ImageView downloadIcon;
    TextView nameText;
    TextView titleText;
    TextView subTitleText;
    TextView actionText;
    RelativeLayout container;

    private ViewHolder()
    {
    }

    ViewHolder(byte byte0)
    {
        this();
    }
}
