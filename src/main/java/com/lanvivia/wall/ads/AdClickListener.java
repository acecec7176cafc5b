/*
 * Handles a tap on one gallery icon. It looks up the ad at its stored position in the owning
 * gallery's current list. If that package is installed, it opens the app; otherwise it shows an
 * optional toast and reports the click.
 */
package com.lanvivia.wall.ads;

import android.view.View;
import android.widget.Toast;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.AdWallRTBView;
import com.lanvivia.wall.bean.AdsBean;

final class AdClickListener implements View.OnClickListener {
    /**
     * The gallery's ads list is read at click time, so position indexes whatever list populate
     * stored last.
     */
    private AdIconGallery owner;
    private int position;

    public AdClickListener(AdIconGallery adIconGallery, int i)
    {
        super();
        owner = adIconGallery;
        position = i;
    }

    public final void onClick(View v)
    {
        // The installed check comes first, so an installed app is opened and no click is reported
        // for it.
        if (LotteryUtils.isAppInstalled(owner.context, ((AdsBean)owner.ads.get(position)).getdPackageName()))
        {
            LotteryUtils.openApp(owner.context, ((AdsBean)owner.ads.get(position)).getdPackageName());
            return;
        }
        if (owner.ads.get(position) != null && owner.applyAdBean != null)
        {
            if (LotteryUtils.isToastEnabled(owner.context))
                Toast.makeText(owner.context, (new StringBuilder("正在下载")).append(((AdsBean)owner.ads.get(position)).getdAppName()).toString(), 0).show();
            AdWallRTBView.reportClick(owner.context, (AdsBean)owner.ads.get(position), owner.applyAdBean, null, null);
        }
    }
}
