/*
 * Completes an asynchronous icon load for a list row. It finds the ImageView whose tag equals the
 * loaded URL, so a row recycled for another ad is not touched.
 */
package com.lanvivia.wall.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lanvivia.wall.utils.ImageLoader.LoadCallback;

final class AdImageCallback implements LoadCallback {
	private final BitmapDrawable bd;
	private AdListAdapter adapter;

    AdImageCallback(AdListAdapter thisAdListAdapter, BitmapDrawable bitmapdrawable)
    {
        super();
        adapter = thisAdListAdapter;
        bd = bitmapdrawable;
    }

    public final void onImageLoaded(Bitmap bitmap, String url)
    {
        ImageView imageView = (ImageView)adapter.listView.findViewWithTag(url);
        if(imageView != null){
        	if(bitmap != null)
        	{
        		// A missing bitmap falls back to the placeholder. Either way the tag is cleared,
        		// so a later callback for the same URL finds no view.
        		imageView.setImageBitmap(bitmap);
        		imageView.setTag("");
        	} 
        	else 
        	{
        		imageView.setImageDrawable(bd);
        		imageView.setTag("");
        	}
        }
    }
}
