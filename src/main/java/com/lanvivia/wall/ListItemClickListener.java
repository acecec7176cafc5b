/*
 * Opens the detail screen for a tapped list row, passing the row's ad, the request bean, the theme
 * color and sdkType as extras.
 */
package com.lanvivia.wall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.utils.WallTheme;

/**
 * ListView点击Item事件
 * 
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private AdWallRTBActivity activity = null;

    ListItemClickListener(AdWallRTBActivity activty) {
        this.activity = activty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        AdsBean adsBean = (AdsBean) activity.listView
                .getItemAtPosition(position);
        Intent intent = new Intent(activity, AdWallDetialActivity.class);
        // Objects put as extras must be Serializable or Parcelable, so the beans have to remain
        // one of those for this call to compile.
        intent.putExtra("applyAdBean", activity.applyAdBean);
        intent.putExtra("bgcolor", WallTheme.color);
        intent.putExtra("adsBean", adsBean);
        intent.putExtra("sdkType", activity.sdkType);
        activity.startActivity(intent);
    }

}
