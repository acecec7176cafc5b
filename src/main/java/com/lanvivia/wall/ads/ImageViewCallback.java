/*
 * Receives the drawable for one gallery icon from ImageCache and sets it as that ImageView's
 * background; the gallery argument is not kept.
 */
package com.lanvivia.wall.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lanvivia.wall.utils.DrawableCallback;

final class ImageViewCallback  implements DrawableCallback {
	private final ImageView imageView;

    ImageViewCallback(AdIconGallery adIconGallery, ImageView imageView)
    {
        super();
        this.imageView = imageView;
    }

    public final void onLoaded(Drawable d)
    {
        // A null (failed) load keeps the placeholder.
        if (d != null)
            imageView.setBackgroundDrawable(d);
    }
}
