/*
 * Builds a row of ad icons inside a LinearLayout. populate stores the list, then gives each ad an
 * ImageView with a placeholder, a size taken from the screen dimensions, the icon from ImageCache
 * (or later through ImageViewCallback), and an AdClickListener bound to the ad's index. That
 * listener reads context, ads and applyAdBean from this object, which is why those fields are
 * package-visible.
 */
package com.lanvivia.wall.ads;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.wall.bean.AdsBean;
import com.lanvivia.wall.bean.ApplyAdBean;
import com.lanvivia.wall.utils.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class AdIconGallery {
    private int iconMargin;
    private int width;
    private ImageCache imageLoader = null;
    ApplyAdBean applyAdBean = null;
    List ads = null;
    Context context;
    private int screenWidth;
    private int screenHeight;

    public AdIconGallery(Context context, ApplyAdBean applyAdBean, ImageCache imageLoader)
    {
        super();
        this.context = context;
        this.applyAdBean = applyAdBean;
        this.imageLoader = imageLoader;
        // Screen size is read once here and reused by every populate call, so a size change after
        // construction is not picked up.
        screenWidth = LotteryUtils.getScreenWidth(context);
        screenHeight = LotteryUtils.getScreenHeight(context);
    }
    
    public final void populate(List ads_list, LinearLayout widget)
    {
        if (widget != null)
            widget.removeAllViews();
        // Each AdClickListener indexes this list by position, so it must hold the list that
        // matches the views being built.
        ads = ads_list;
        int i = 0;
        do
        {
            if (i >= ads_list.size())
                return;
            ImageView imageview = new ImageView(context);
            BitmapDrawable waitIcon = null;
            try (InputStream in = getClass().getResourceAsStream("/com/lanvivia/wall/assets/icon_wait.png")) {
                waitIcon = new BitmapDrawable(in);
            } catch (IOException e) {
            }
            imageview.setBackgroundDrawable(waitIcon);
            // Landscape example at 1280 wide: margin 1280/100 + 1280/70 = 12 + 18 = 30 and side 18
            // + 1280/12 = 124. Portrait at 720 wide: margin 12 + 18 = 30 and side 18 + 90 = 108.
            if(screenWidth>screenHeight){
            	iconMargin = screenWidth/100+screenWidth/70;
            	width = screenWidth/70+screenWidth/12;
            }else {
            	iconMargin = screenWidth/60+screenWidth/40;
            	width = screenWidth/40+screenWidth/8;
            }
            LinearLayout.LayoutParams dd = new LinearLayout.LayoutParams(width,width);
            dd.gravity = Gravity.CENTER_VERTICAL;
            dd.setMargins(iconMargin, 0, iconMargin, 0);
		imageview.setLayoutParams(dd);
            String icon_url = ((AdsBean)ads_list.get(i)).getAdIcon();
            if (icon_url != null)
            {
                // A cached drawable is used at once; a null result keeps the placeholder until the
                // callback delivers the loaded image.
                BitmapDrawable bd = (BitmapDrawable) imageLoader.fetchDrawable(context, icon_url, new ImageViewCallback(this, imageview));
                if (bd == null)
                {
                    imageview.setBackgroundDrawable(waitIcon);
                } else
                {
                    imageview.setBackgroundDrawable(bd);
                }
            }
            imageview.setOnClickListener(new AdClickListener(this, i));
            // With a null widget the views are still built and given listeners, but they are never
            // shown.
            if (widget != null)
                widget.addView(imageview);
            i++;
        } while (true);
    }
}
