/*
 * Builds the full-screen pages that lie over the lottery home, picked by the type passed to the
 * constructor, plus the parts the number-picking page and the records list are filled with. The
 * constructor adds only what each type needs at once; the number-picking header, ball grid and
 * footer, and each records row, come from separate factory methods and are not added to this view
 * by this class. Sizes here are raw pixels, not scaled by density, and colours come from
 * ThemeManager as each part is built.
 */
package com.lanvivia.lottery.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivia.lottery.LotteryWebView;
import com.lanvivia.lottery.R;
import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.ui.ThemeManager;
import com.lanvivia.lottery.view.list.AdListView;

/**
 * The pages over the lottery home, built in code. Type 0, number picking: the container
 * (container_main) that the three layouts fill, with red balls 20001-20033, blue balls 20101-20116,
 * "玩法" 20201, "机选" 20202, the info 20203 and "投注" 20204. Type 1, the rules, with a link 20205
 * to the detailed rules page. Type 2, the records: the list 20301, warning_toast, and the rows.
 */
public class LotteryContentView extends LinearLayout {
	/**
	 * The values the constructor switches on; any number other than 0 or 1 builds the records
	 * page, just like TYPE_RECORDS.
	 */
	public static final int TYPE_SELECT = 0;
	public static final int TYPE_RULES = 1;
	public static final int TYPE_RECORDS = 2;
	
	public LotteryContentView(final Context context, int type) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Being clickable, the page takes the taps that would otherwise fall through to the home
		// beneath it.
		setClickable(true);
		if (type == TYPE_SELECT) {
			LinearLayout container = new LinearLayout(context);
			// Starts empty; createFirstLayout, createSecondLayout and createThirdLayout make the
			// rows meant for it.
			container.setId(R.id.container_main);
			container.setOrientation(VERTICAL);
			addView(container);
		} else if (type == TYPE_RULES) {
			addView(text(context, 0, "双色球玩法：每注选6个红球（01-33）和1个蓝球（01-16），每注消耗相应的彩币。开奖后按中奖号码兑奖。"));
			TextView link = text(context, 20205, "查看详细规则");
			link.setTextColor(ThemeManager.primaryColor);
			link.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// BASE_URL is read when the link is tapped, so the server address only has to
					// be set by then.
					context.startActivity(new Intent(context, LotteryWebView.class).putExtra("url", RequestParams.BASE_URL + "/rules.html"));
				}
			});
			addView(link);
		} else {
			AdListView list = new AdListView(context);
			list.setId(20301);
			// Hidden at start and placed above the list, which is added after it.
			TextView warning = text(context, R.id.warning_toast, "暂无兑换记录");
			warning.setVisibility(GONE);
			addView(warning);
			addView(list);
		}
	}
	
	private static TextView text(Context context, int id, String text) {
		TextView view = new TextView(context);
		view.setId(id);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		view.setPadding(16, 12, 16, 12);
		return view;
	}
	
	private static LinearLayout row(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}
	
	private static Button button(Context context, int id, String text) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		return button;
	}
	
	/** Header: the title and "玩法". */
	public LinearLayout createFirstLayout(Context context) {
		LinearLayout row = row(context);
		row.setBackgroundColor(ThemeManager.primaryColor);
		TextView title = text(context, 0, "双色球  选6个红球和1个蓝球");
		title.setTextColor(Color.WHITE);
		row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(button(context, 20201, "玩法"));
		return row;
	}
	
	/** The balls, eight a row: red 01-33 (ids 20001-20033), blue 01-16 (ids 20101-20116). */
	public LinearLayout createSecondLayout(Context context) {
		LinearLayout balls = new LinearLayout(context);
		balls.setOrientation(VERTICAL);
		addBalls(context, balls, 20001, 33);
		addBalls(context, balls, 20101, 16);
		return balls;
	}
	
	private static void addBalls(Context context, LinearLayout balls, int firstId, int count) {
		LinearLayout row = null;
		for (int i = 0; i < count; i++) {
			// A new row every eight balls: the 33 red ones make rows of 8, 8, 8, 8 and 1, the 16
			// blue ones two rows of 8; the first pass always makes the row, so row is set before
			// use, and a count of 0 adds nothing.
			if (i % 8 == 0) {
				row = row(context);
				balls.addView(row);
			}
			// Two-digit labels: i = 8 gives "0" + 9, "09", and i = 9 gives "10"; the id is firstId
			// + i, so red 07 is 20007 and blue 07 is 20107.
			TextView ball = text(context, firstId + i, (i < 9 ? "0" : "") + (i + 1));
			ball.setGravity(Gravity.CENTER);
			ball.setBackgroundColor(Color.LTGRAY);
			// Equal weights give each ball in a row the same width, so the lone 33rd red ball
			// spans its whole row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(4, 4, 4, 4);
			row.addView(ball, params);
		}
	}
	
	/** Footer: "机选", the info and "投注". */
	public LinearLayout createThirdLayout(Context context) {
		LinearLayout row = row(context);
		row.addView(button(context, 20202, "机选"));
		// With weight 1 between two buttons that have none, the info text takes all the width they
		// leave.
		row.addView(text(context, 20203, ""), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(button(context, 20204, "投注"));
		return row;
	}
	
	/** A records row with the ids ResultListAdapter reads; the phone the ticket was bought with on top. */
	public View createItemView(Context context, String userPhone) {
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(VERTICAL);
		item.setPadding(16, 12, 16, 12);
		LinearLayout top = row(context);
		ImageView status = new ImageView(context);
		status.setId(R.id.channeltl);
		top.addView(status, new LinearLayout.LayoutParams(48, 48));
		top.addView(text(context, R.id.lotName, ""));
		top.addView(text(context, R.id.cashTime, ""));
		item.addView(top);
		// The phone is written into the row once, when the row is made, and is not looked up
		// again.
		item.addView(text(context, 0, "手机：" + userPhone));
		LinearLayout balls = row(context);
		ImageView ballIcon = new ImageView(context);
		ballIcon.setId(R.id.bgicon);
		balls.addView(ballIcon, new LinearLayout.LayoutParams(32, 32));
		for (int i = 0; i < 7; i++) {
			// Seven number slots, one per ball of a bet, with the ids R.id.bet_code1 to
			// R.id.bet_code1 + 6.
			balls.addView(text(context, R.id.bet_code1 + i, ""));
		}
		item.addView(balls);
		LinearLayout draw = row(context);
		draw.addView(text(context, R.id.batch, ""));
		draw.addView(text(context, R.id.won, ""));
		item.addView(draw);
		LinearLayout state = row(context);
		LinearLayout prizeLayout = row(context);
		prizeLayout.setId(R.id.prizeIconLayout);
		ImageView prizeIcon = new ImageView(context);
		prizeIcon.setId(R.id.icon);
		prizeLayout.addView(prizeIcon, new LinearLayout.LayoutParams(32, 32));
		state.addView(prizeLayout);
		state.addView(text(context, R.id.fs, ""));
		item.addView(state);
		return item;
	}
}
