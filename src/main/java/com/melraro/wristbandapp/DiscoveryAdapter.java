/*
 * Builds list rows for the discovery screen from Integer items. Each row's text and icon are
 * picked by the item value modulo 4, and AppConfig.isZh chooses which icon set is used. Decoded
 * icon bitmaps are kept in an LRU cache keyed by resource id, so an icon is decoded again only
 * after it leaves the cache. Rows reuse their inflated views through a ViewHolder stored as the
 * view tag.
 */
package com.melraro.wristbandapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.melraro.wristbandapp.config.AppConfig;

class DiscoveryAdapter extends ArrayAdapter<Integer> {

	private Context context;
	private LruCache bitmapCache;

	public DiscoveryAdapter(Context context) { 
		this.context = context;	
		// The heap limit is handed to the cache in kilobytes; for example, a 256 MB limit gives
		// 262144.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); 
		bitmapCache = new BitmapLruCache(this,maxMemory);
	}

	private Bitmap getBitmap(int resId){
		return (Bitmap) bitmapCache.get(resId);
	}
	private void putBitmap(int resId, Bitmap bmp){
		// A bitmap is stored only when none is cached for that id, so an existing entry is never
		// replaced.
		if(getBitmap(resId) == null){
			bitmapCache.put(resId, bmp);
		}
	}

	private void loadImage(ViewHolder holder, int position){
		int resId = 0;
		if(AppConfig.isZh()){
			// Example: item 6 gives index 6 % 4 = 2 in either icon array; negative items would
			// give a negative index.
			resId = DiscoveryActivity.ICON_IDS_SECOND[(Integer)getItem(position)%4];		
		}else{
			resId =  DiscoveryActivity.ICON_IDS_FIRST[(Integer)getItem(position)%4];
		}
		Bitmap bmp = getBitmap(resId);
		if(bmp == null){
			bmp = BitmapFactory.decodeResource(context.getResources(), resId);
			putBitmap(resId, bmp);
		}
		holder.image.setImageBitmap(bmp);

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder holder;
		if(v == null){
			v = LayoutInflater.from(context).inflate(R.layout.item_discovery_layout, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView)v.findViewById(R.id.sportTextView);
			v.setTag(holder);
			holder.image = (ImageView)v.findViewById(R.id.sportImgView);
		}else{
			holder = (ViewHolder)v.getTag();
		}
		holder.title.setText(DiscoveryActivity.PLACEHOLDER_TEXTS[(getItem(position))%4]);
		loadImage(holder,position);
		return v;
	}

}
