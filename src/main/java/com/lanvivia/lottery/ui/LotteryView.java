/*
 * Builds the lottery home and the phone-binding popup as plain view trees in code, found later by
 * fixed integer ids rather than inflated from layouts. createMainView clears and refills this
 * view, taking the density through prepare and the colours from ThemeManager at that moment.
 * createPopupView returns a separate tree sized with whatever density was last taken. refresh and
 * bind relabel the bind entry of a view already built, from the saved phone, and loadConfig copies
 * two fields of the config reply into LotteryUtils.
 */
package com.lanvivia.lottery.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivia.lottery.R;
import com.lanvivia.lottery.bean.DensityUtil;
import com.lanvivia.lottery.common.LotteryUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lottery home, built in code: banner 10013, coins 10010, cost 10011, the entries "选号投注"
 * 10001, "兑换记录" 10002 and "绑定手机" 10003 (label 10014), tips 10012; and the bind popup:
 * phone 10006 with clear icon 10016, code 10007 with "获取验证码" 10004, "取消" 10005, "提交" 10008.
 */
public class LotteryView extends LinearLayout {
	/**
	 * Stays 1 until prepare runs, so a popup built before prepare or createMainView is laid out in
	 * raw pixels.
	 */
	private float density = 1;
	
	public LotteryView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
	
	/** Takes the screen density the popup is sized with. */
	public void prepare(Context context) {
		density = DensityUtil.getDensity(context);
	}
	
	/**
	 * Truncates rather than rounds: at density 2.75, dp(6) is 16.5, cast to 16.
	 */
	private int dp(int value) {
		return (int)(value * density);
	}
	
	private LinearLayout row(Context context, View... children) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(0, dp(6), 0, dp(6));
		for (View child : children) {
			// Width 0 with a weight shares the row's width by weight, so an EditText beside a
			// Button gets 2 of 3 parts; a GONE child, like the clear icon at first, takes no room,
			// and the phone field then fills the row.
			row.addView(child, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, child instanceof EditText ? 2 : 1));
		}
		return row;
	}
	
	/**
	 * Hands back the same view with its own type, so building a view and giving it an id fit in
	 * one expression.
	 */
	private static <T extends View> T withId(T view, int id) {
		view.setId(id);
		return view;
	}
	
	private static Button button(Context context, int id, String text) {
		Button button = withId(new Button(context), id);
		button.setText(text);
		return button;
	}
	
	public View createPopupView(Context context) {
		LinearLayout popup = new LinearLayout(context);
		popup.setOrientation(VERTICAL);
		popup.setBackgroundColor(Color.WHITE);
		popup.setPadding(dp(12), dp(12), dp(12), dp(12));
		EditText phone = withId(new EditText(context), 10006);
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		ImageView clear = withId(new ImageView(context), 10016);
		clear.setImageResource(R.drawable.lottery_clear);
		// Hidden at start; nothing in this class makes it visible.
		clear.setVisibility(GONE);
		EditText code = withId(new EditText(context), 10007);
		code.setHint("请输入验证码");
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		popup.addView(row(context, phone, clear));
		popup.addView(row(context, code, button(context, 10004, "获取验证码")));
		popup.addView(row(context, button(context, 10005, "取消"), button(context, 10008, "提交")));
		return popup;
	}
	
	private View entry(Context context, boolean relative, int id, int labelId, String label) {
		TextView text = withId(new TextView(context), labelId);
		text.setText(label);
		text.setTextColor(Color.BLACK);
		text.setTextSize(18);
		text.setPadding(dp(16), dp(14), dp(16), dp(14));
		// Only the first entry asks for a RelativeLayout; either way the group carries the entry
		// id and the TextView inside carries the label id, which refresh looks up for the bind
		// entry.
		android.view.ViewGroup group = relative ? new RelativeLayout(context) : new LinearLayout(context);
		group.setId(id);
		// ThemeManager's colours are read once, here, so a theme applied after createMainView
		// shows only after the next rebuild.
		group.setBackgroundColor(ThemeManager.lightColor);
		group.addView(text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(8);
		group.setLayoutParams(params);
		return group;
	}
	
	/** Fills this view anew and returns it. */
	public LotteryView createMainView(Context context) {
		// The density must be taken before any dp call below.
		prepare(context);
		// Drops the earlier children so a second call rebuilds the home instead of stacking
		// another copy under it.
		removeAllViews();
		setBackgroundColor(Color.WHITE);
		ImageView banner = withId(new ImageView(context), 10013);
		banner.setScaleType(ImageView.ScaleType.FIT_XY);
		banner.setBackgroundColor(ThemeManager.lightColor);
		addView(banner, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(120)));
		TextView coins = withId(new TextView(context), 10010);
		TextView cost = withId(new TextView(context), 10011);
		// Both TextViews get weight 1 in row, so coins and cost split the header width evenly.
		LinearLayout header = row(context, coins, cost);
		header.setBackgroundColor(ThemeManager.primaryColor);
		coins.setTextColor(Color.WHITE);
		cost.setTextColor(Color.WHITE);
		cost.setGravity(Gravity.RIGHT);
		header.setPadding(dp(16), dp(10), dp(16), dp(10));
		addView(header);
		addView(entry(context, true, 10001, 10015, "选号投注"));
		addView(entry(context, false, 10002, 10017, "兑换记录"));
		addView(entry(context, false, 10003, 10014, "绑定手机"));
		TextView tips = withId(new TextView(context), 10012);
		tips.setText("彩币可兑换彩票，每注消耗相应的彩币。");
		tips.setPadding(dp(16), dp(12), dp(16), dp(12));
		addView(tips);
		return this;
	}
	
	/** Shows the saved phone on the bind entry. */
	public void refresh(Context context, LotteryView view) {
		// The view must already have been filled by createMainView, since label 10014 is looked up
		// on it; a null or empty phone keeps the plain label, any other value is shown after the
		// 已绑定 prefix.
		String phone = LotteryUtils.getUserPhone(context);
		((TextView)view.findViewById(10014)).setText(phone == null || phone.equals("") ? "绑定手机" : "已绑定：" + phone);
	}
	
	/** After a binding: the entry shows the new phone. */
	public void bind(Context context, LotteryView view) {
		refresh(context, view);
	}
	
	/** Takes the encoded balance ("qty") and the cost per bet ("cost") from the config reply. */
	public void loadConfig(Context context, String json) throws JSONException {
		// Throws JSONException when the reply is not a JSON object.
		JSONObject config = new JSONObject(json);
		// The null fallback means a missing key writes null over the earlier value; the balance is
		// stored still encoded, as the server sent it.
		LotteryUtils.balance = config.optString("qty", null);
		LotteryUtils.costPerBet = config.optString("cost", null);
	}
}
