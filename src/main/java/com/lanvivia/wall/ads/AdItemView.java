/*
 * Builds the view tree for one ad row: an icon box on the left, a column with name, title and
 * subtitle, and a download action box on the right, above a one-pixel separator. Sizes come from
 * the display metrics read in initMetrics. The children get fixed ids that AdListAdapter later
 * passes to findViewById, so an id changed here must be changed there too.
 */
package com.lanvivia.wall.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivia.wall.utils.WallTheme;

import java.io.IOException;
import java.io.InputStream;

public final class AdItemView extends RelativeLayout {

    private int iconSize;
    private Context context;
    private float screenDensity;

    private int itemWidth;
    private int screenWidth;
    private int screenHeight;
	/**
	 * Static, so all instances share it, and each initMetrics call overwrites it for every row.
	 */
	private static int textGap = 34;
	
	{
        iconSize = 100;
        itemWidth = 480;
        screenWidth = 320;
        screenHeight = 480;
    }
	
	public AdItemView(Context context) {
		super(context);
		this.context = context;
		initMetrics();
	}

	/**
	 * Loads an image bundled on the classpath under the assets folder. The IOException is
	 * swallowed, so the caller gets whatever drawable was built before it, possibly null.
	 */
	private BitmapDrawable getRessDrawable(String s) {
		BitmapDrawable bitmapdrawable = null;
		try (InputStream in = getClass().getResourceAsStream(("/com/lanvivia/wall/assets/" + s))) {
			bitmapdrawable = new BitmapDrawable(in);
		} catch (IOException e) {
		}
		return bitmapdrawable;
	}
	
	/**
	 * Needs an Activity context because of the cast below; any other Context throws
	 * ClassCastException.
	 */
	private void initMetrics()
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;
        // i is the shorter screen side, so the icon size is the same in either orientation.
        int i;
        if(screenWidth > screenHeight){
        	i = screenHeight;
        }else{
        	i = screenWidth;
        }
        itemWidth = screenWidth;
        if(screenDensity >= 3.0F)
        	textGap = 44;
        else
        if(screenDensity >= 2.0F)
        	textGap = 38;
        else
        	textGap = 32;
        // Example: 1080x1920 at density 3.0 gives i = 1080, iconSize = (int)(1080 / 5.2) = 207,
        // and textGap = 44.
        iconSize = (int)((double)i / 5.2D);
	}

	/**
	 * Adds all children to this view and returns it, so a second call would add a second set of
	 * children. Metrics are read again before any size is used.
	 */
	public View createView() {
		initMetrics();
		View seperatorView = new View(context);
		int width = itemWidth;
		// -2 is WRAP_CONTENT, used when the screen width is not positive.
		if(width <= 0)
			width = -2;
		
		RelativeLayout.LayoutParams seperatorLayoutParams;
		// Full width (-1 is MATCH_PARENT) and one pixel high. Rule 12 (ALIGN_PARENT_BOTTOM) pins
		// it to the bottom.
		seperatorLayoutParams = new RelativeLayout.LayoutParams(-1, 1);
		seperatorLayoutParams.addRule(12);
		
		RelativeLayout.LayoutParams itemlayoutParams = new RelativeLayout.LayoutParams(width, -2);
		// Converts 2 dp to pixels with rounding: at density 3.0 this is (int)(6.0 + 0.5) = 6.
		itemlayoutParams.topMargin = (int)(2.0F * screenDensity + 0.5F);
		RelativeLayout.LayoutParams itemHeightLayoutParams = new RelativeLayout.LayoutParams(width, -2);
		itemHeightLayoutParams.topMargin = (int)(2.0F * screenDensity + 0.5F);
		RelativeLayout.LayoutParams downloadLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
		downloadLayoutParams.addRule(13);
		RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(itemWidth, iconSize);
		RelativeLayout.LayoutParams softIconLayoutParams = new RelativeLayout.LayoutParams(itemWidth, iconSize);
		
		RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
		RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(iconSize + textGap, iconSize);
		
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(itemlayoutParams.width, iconSize);

		ImageView softIconImageView = new ImageView(context);
		TextView softNameTextView = new TextView(context);
		TextView softTitleTextView = new TextView(context);
		TextView downloadTextView = new TextView(context);
		downloadTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
		TextView subTitleTextView = new TextView(context);
		subTitleTextView.setTextColor(WallTheme.subTitleTextColor);
		subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.2F);
		RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(width, -2);
		subTitleLayoutParams.topMargin = (int)(2.0F * screenDensity + 0.5F);
		// AdListAdapter looks up this id and the ones set below to fill the row.
		subTitleTextView.setId(10035);
		downloadTextView.setGravity(17);
		RelativeLayout menuView = new RelativeLayout(context);
		RelativeLayout softIconView = new RelativeLayout(context);
		RelativeLayout downloadView = new RelativeLayout(context);

		LinearLayout titleView = new LinearLayout(context);
		// 设置广告内容背景色(排除下载提示框背景色及间隔符颜色)
		menuView.setBackgroundColor(-1);

		menuLayoutParams.addRule(13);
		softIconLayoutParams.addRule(13);

		softIconImageView.setId(10001);
		softNameTextView.setId(10002);
		softTitleTextView.setId(Integer.valueOf("10003").intValue());
		downloadTextView.setId(10004);
		menuView.setId(10005);
		softIconView.setId(10008);
		downloadView.setId(10009);

		setId(10007);
		seperatorView.setBackgroundColor(Color.parseColor("#cfced3"));
		softNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
		softNameTextView.getPaint().setFakeBoldText(true);

		softTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2 * 6.1F);

		softNameTextView.setSingleLine(true);
		softTitleTextView.setSingleLine(true);
		subTitleTextView.setSingleLine(true);
		softNameTextView.setEllipsize(TextUtils.TruncateAt.END);
		softTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		subTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		// The icon image is 80% of the icon box: with iconSize 207, (207 * 8) / 10 = 165 pixels
		// square.
		RelativeLayout.LayoutParams iconImageLayoutParams = new RelativeLayout.LayoutParams((iconSize << 3) / 10, (iconSize << 3) / 10);

		softIconView.setGravity(17);

		downloadLayoutParams.addRule(13);
		final ImageView downloadIcon = new ImageView(context);
		downloadIcon.setId(10026);
		// With iconSize 207, the download icon is 828 / 11 = 75 pixels wide and 828 / 10 = 82
		// high.
		RelativeLayout.LayoutParams downloadIconLayoutParams = new RelativeLayout.LayoutParams((iconSize << 2) / 11, (iconSize << 2) / 10);
		downloadIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		downloadIconLayoutParams.leftMargin = (int)(8.0F * screenDensity + 0.5F);
		downloadIcon.setLayoutParams(downloadIconLayoutParams);
		// Rule 1 is RIGHT_OF, which places the download text to the right of the view with id
		// 10026.
		downloadLayoutParams.addRule(1, 10026);
		downloadView.addView(downloadIcon);
		downloadView.addView(downloadTextView, downloadLayoutParams);
		// Rule 11 aligns the action box, iconSize + textGap wide, to the parent's right edge.
		actionLayoutParams.addRule(11);
		// The text column leaves room for the icon box and the action box: 1080 - 2*207 - 44 = 622
		// in the example above.
		itemlayoutParams.width = width - (iconSize << 1) - textGap;
		itemHeightLayoutParams.width = width - (iconSize << 1) - textGap;
		subTitleLayoutParams.width = width - (iconSize << 1) - textGap;
		textLayoutParams.width = itemlayoutParams.width;
		iconImageLayoutParams.addRule(9);
		// Places the text column right of the icon box by id, so softIconView's id must already be
		// set at this point.
		textLayoutParams.addRule(1, softIconView.getId());
		itemHeightLayoutParams.addRule(8, softNameTextView.getId());
		softNameTextView.setGravity(16);
		softNameTextView.setTextColor(WallTheme.nameTextColor);
		softTitleTextView.setTextColor(WallTheme.titleTextColor);
		softTitleTextView.setGravity(16);
		titleView.setOrientation(1);
		titleView.setGravity(17);
		titleView.addView(softNameTextView, itemlayoutParams);
		titleView.addView(softTitleTextView, itemHeightLayoutParams);
		titleView.addView(subTitleTextView, subTitleLayoutParams);
		menuView.addView(titleView, textLayoutParams);
		softIconView.addView(softIconImageView, iconImageLayoutParams);
		menuView.addView(softIconView, iconLayoutParams);
		menuView.addView(downloadView, actionLayoutParams);
		addView(menuView, menuLayoutParams);
		addView(seperatorView, seperatorLayoutParams);

		// Theme 5 uses the red download icon, red action text (-65536) and the theme row color.
		// Other themes use the default icon and white text (-1).
		if (WallTheme.theme == 5) {
			downloadIcon.setImageDrawable(this.getRessDrawable("red_download_icon.png"));
			downloadTextView.setTextColor(-65536);
			menuView.setBackgroundColor(WallTheme.rowBackgroundColor);
		} else {
			downloadIcon.setImageDrawable(this.getRessDrawable("download.png"));
			downloadTextView.setTextColor(-1);
		}
		return this;
	}
}
