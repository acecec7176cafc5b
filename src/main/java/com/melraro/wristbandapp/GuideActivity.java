/*
 * Runs a five-page swipeable introduction with a row of page dots, and GoToMainTabActivity
 * replaces it with MainTabActivity. onCreate inflates the pages and picks Chinese or English
 * images from the locale. It then builds one dot per page with the first one highlighted, and
 * installs a pager adapter and a page-change listener that each take this activity. Every touch
 * first passes through a gesture detector whose fling listener also receives this activity.
 * getAssetImage loads a JPEG from the assets folder as a drawable.
 */
package com.melraro.wristbandapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GuideActivity extends Activity {

	int currentPage = 0;
	int pageWidth;
	ArrayList<View> pageViews;
	ImageView[] dots;
	private ImageView dotView;
	private GestureDetector mGestureDetector;
	private ViewGroup pagerContainer,dotContainer;
	private ViewPager pager;

	public static Drawable getAssetImage(Context context, String filename)
			throws IOException {
		AssetManager assets = context.getResources().getAssets();

		// The name gets a drawable/ prefix and a .jpg suffix, so "guide1" opens
		// drawable/guide1.jpg inside the assets, not a resource.
		InputStream buf = new BufferedInputStream(
				assets.open("drawable/" + filename + ".jpg"));

		Bitmap bitmap = BitmapFactory.decodeStream(buf);
		buf.close();

		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public void GoToMainTabActivity() {
		Intent i = new Intent(this, MainTabActivity.class);
		startActivity(i);
		// finish removes the guide from the back stack, so Back from the tabs does not come back
		// to it.
		finish();

	}

	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// When the detector consumes the event, the event is turned into ACTION_CANCEL before
		// normal dispatch. The pager and pages then see the gesture end instead of acting on it as
		// well.
		if (mGestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android requires window features to be
		// requested first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		LayoutInflater inflater = this.getLayoutInflater();
		// List order sets page order. The second and third pages use guide_view2 and guide_view1,
		// and each image id below comes from its own layout.
		View page0 = inflater.inflate(R.layout.guide_view0, null);
		View page1 = inflater.inflate(R.layout.guide_view2, null);
		View page2 = inflater.inflate(R.layout.guide_view1, null);
		View page3 = inflater.inflate(R.layout.guide_view_4, null);
		View page4 = inflater.inflate(R.layout.guide_view5, null);

		ImageView image0 = (ImageView) page0.findViewById(R.id.image0);
		ImageView image1 = (ImageView) page1.findViewById(R.id.image2);
		ImageView image2 = (ImageView) page2.findViewById(R.id.image1);
		ImageView image3 = (ImageView) page3.findViewById(R.id.image4);
		ImageView image4 = (ImageView) page4.findViewById(R.id.image5);

		String language = getApplicationContext().getResources()
				.getConfiguration().locale.getLanguage();
		// getLanguage returns a bare code such as "zh" for Chinese locales, and every other
		// language gets the English images.
		boolean isChinese = language.endsWith("zh");

		if (isChinese) {
			image0.setImageResource(R.drawable.guide1);
			image1.setImageResource(R.drawable.guide2);
			image2.setImageResource(R.drawable.guide3);
			image3.setImageResource(R.drawable.guide4);
			image4.setImageResource(R.drawable.guide5);
			
			
		} else {
			image0.setImageResource(R.drawable.enguide1);
			image1.setImageResource(R.drawable.enguide2);
			image2.setImageResource(R.drawable.enguide3);
			image3.setImageResource(R.drawable.enguide4);
			image4.setImageResource(R.drawable.enguide5);
		}
		
		mGestureDetector = new GestureDetector(new GuideFlingListener(this));
		// This is one fifth of the screen width, for example 216 pixels on a display 1080 pixels
		// wide.
		pageWidth = dm.widthPixels / 5;
		pageViews = new ArrayList<View>();
		pageViews.add(page0);
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(page4);

		dots = new ImageView[pageViews.size()];

		pagerContainer = (ViewGroup) inflater.inflate(R.layout.guide_pagercontainer, null);

		dotContainer = (ViewGroup) pagerContainer.findViewById(R.id.dotContainer);

		
		pager = (ViewPager) pagerContainer.findViewById(R.id.guidePager);

		for (int i = 0; i < pageViews.size(); i++) {

			// dotView is reused for every dot, so after the loop it refers to the last one, while
			// dots[i] keeps each of them.
			dotView = new ImageView(GuideActivity.this);
			dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotView.setPadding(20, 0, 20, 0);
			dots[i] = dotView;
			// Only the first dot starts with the highlighted drawable, to match the pager's first
			// page.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.guidedorcolorblue);
			} else {
				dots[i].setBackgroundResource(R.drawable.guidedorcolordarkblue);
			}

			dotContainer.addView(dots[i]);

		}

		setContentView(pagerContainer);

		pager.setAdapter(new GuidePagerAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

}
