/*
 * Builds the wall's whole screen in code as a vertical stack: the title bar, the lottery strip,
 * two tabs, a hidden icon strip and the ad list, which takes the remaining height. Each view that
 * the activity must find gets a fixed id. setUnit and showUnit change the unit label afterwards.
 * onPageSnapped passes a snapped page on to the scroller's page listener.
 */
package com.lanvivia.wall.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivia.lottery.view.list.AdListView;
import com.lanvivia.wall.utils.UiConstants;
import com.lanvivia.wall.utils.WallTheme;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wall's screen, built in code with the ids AdWallRTBActivity looks up: the title bar (close
 * 10032, the score 10010 shown when the "dev" preference isDisplayGold allows it), the lottery
 * strip 10040 with its join button 10037, the App 10013 / Game 10012 tabs, the icon strip 10029
 * (arrows 10031 and 10030 around the scroller 10045 and its row 10046) and the ad list 10014.
 */
public final class WallView extends LinearLayout {
	private Activity activity;
	private TextView unitText;
	private AdScrollView scrollView;

	public WallView(Activity activity, String lotteryJson, boolean reset, int titleBgColor, int sdkType) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// 8 dp in pixels, reused for all padding. For example, at density 2.0 it is 16.
		int pad = dip(8);

		LinearLayout title = new LinearLayout(activity);
		title.setBackgroundColor(titleBgColor);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(pad, pad, pad, pad);
		ImageView close = new ImageView(activity);
		close.setId(10032);
		close.setImageDrawable(asset("close.png"));
		title.addView(close, new LayoutParams(dip(32), dip(32)));
		// One title string is used for sdkType 3 and another for every other type. Weight 1
		// stretches it over the space between the close icon and the score box.
		TextView name = text(sdkType == 3 ? "彩票墙" : "积分墙", 18, Color.WHITE);
		name.setPadding(pad, 0, pad, 0);
		title.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		LinearLayout scoreBox = new LinearLayout(activity);
		scoreBox.addView(text("我的", 14, Color.WHITE));
		TextView score = text("0", 14, Color.WHITE);
		score.setId(10010);
		score.setPadding(dip(4), 0, dip(4), 0);
		scoreBox.addView(score);
		unitText = text("", 14, Color.WHITE);
		scoreBox.addView(unitText);
		// The preference defaults to true. So the score box shows for sdkType 2 unless
		// isDisplayGold was stored as false, and it is hidden for any other sdkType.
		boolean displayGold = activity.getSharedPreferences("dev", 0).getBoolean("isDisplayGold", true);
		scoreBox.setVisibility(sdkType == 2 && displayGold ? VISIBLE : GONE);
		title.addView(scoreBox);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout lottery = new LinearLayout(activity);
		lottery.setId(10040);
		lottery.setGravity(Gravity.CENTER_VERTICAL);
		lottery.setPadding(pad, pad, pad, pad);
		lottery.setBackgroundColor(0xfffff8e1);
		Button join = new Button(activity);
		join.setId(10037);
		join.setText("立即参与");
		lottery.addView(join);
		// Index 0 puts the lottery text left of the join button. With a null or empty reply, only
		// the button is shown.
		if (lotteryJson != null && lotteryJson.length() > 0)
			lottery.addView(createLotteryView(lotteryJson, reset), 0);
		addView(lottery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout tabs = new LinearLayout(activity);
		Button app = new Button(activity);
		app.setId(10013);
		app.setText("应用");
		app.setBackgroundColor(Color.WHITE);
		// The App tab starts out selected and the Game tab unselected. Switching tabs has to swap
		// both the colours and the backgrounds.
		app.setTextColor(WallTheme.SELECTED_TEXT_COLOR);
		Button game = new Button(activity);
		game.setId(10012);
		game.setText("游戏");
		game.setBackgroundColor(UiConstants.PLACEHOLDER_COLOR);
		game.setTextColor(WallTheme.UNSELECTED_TEXT_COLOR);
		// A width of 0 with weight 1 makes the two tabs split the row evenly, each 44 dp tall.
		tabs.addView(app, new LayoutParams(0, dip(44), 1));
		tabs.addView(game, new LayoutParams(0, dip(44), 1));
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout strip = new LinearLayout(activity);
		strip.setId(10029);
		strip.setGravity(Gravity.CENTER_VERTICAL);
		// The icon strip starts out hidden. Nothing in this class shows it.
		strip.setVisibility(GONE);
		ImageView left = new ImageView(activity);
		left.setId(10031);
		left.setImageDrawable(asset("arrow_left.png"));
		strip.addView(left, new LayoutParams(dip(16), dip(32)));
		scrollView = new AdScrollView(activity);
		scrollView.setId(10045);
		// Gives the scroller a link back to this view so that its snap can reach onPageSnapped.
		scrollView.wallView = this;
		scrollView.setHorizontalScrollBarEnabled(false);
		LinearLayout icons = new LinearLayout(activity);
		icons.setId(10046);
		// This row must stay the scroller's first child. AdScrollView.onLayout computes pageWidth
		// from the row's first icon.
		scrollView.addView(icons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		strip.addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		ImageView right = new ImageView(activity);
		right.setId(10030);
		right.setImageDrawable(asset("arrow_right.png"));
		strip.addView(right, new LayoutParams(dip(16), dip(32)));
		strip.setPadding(0, pad, 0, pad);
		addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		AdListView list = new AdListView(activity);
		list.setId(10014);
		// Height 0 with weight 1 lets the list fill whatever height the rows above leave.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** The lottery strip's text: the "tips" of the server's lottery reply. */
	public View createLotteryView(String json, boolean reset) {
		String tips = "";
		try {
			// A missing "tips" gives empty text. Malformed JSON also leaves tips empty, after the
			// stack trace is printed.
			tips = new JSONObject(json).optString("tips", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TextView text = text(tips, 14, 0xffe65100);
		// Weight 1 lets the text take the width left of the join button.
		text.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return text;
	}

	/** The score's unit, from the first ad's "mu"; showUnit is the same. */
	public void setUnit(String unit) {
		// A null unit clears the label instead of showing "null".
		unitText.setText(unit == null ? "" : unit);
	}

	public void showUnit(String unit) {
		setUnit(unit);
	}

	public void onPageSnapped(int page) {
		// With no listener set, a snap is ignored.
		if (scrollView.pageChangeListener != null)
			scrollView.pageChangeListener.onPageSelected(page);
	}

	private TextView text(String s, int sp, int color) {
		TextView t = new TextView(activity);
		t.setText(s);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		t.setTextColor(color);
		return t;
	}

	private BitmapDrawable asset(String file) {
		// Images come from the classpath under /com/lanvivia/wall/assets/, so they must be packed
		// as Java resources next to these classes.
		return new BitmapDrawable(getClass().getResourceAsStream("/com/lanvivia/wall/assets/" + file));
	}

	private int dip(int v) {
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 8 dp at density 1.5
		// gives 12.5, which becomes 12, and 32 dp at density 2.0 gives 64.5, which becomes 64.
		return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
	}
}
