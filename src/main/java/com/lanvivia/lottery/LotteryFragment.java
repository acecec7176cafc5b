/*
 * Lets the user build one bet and place it. The picks are not stored anywhere else: each ball
 * view's selected state is the pick. `picked` reads that state back, `select` sets it and the
 * ball's colour, and `showInfo` recounts the picks for the status line. A ball tap, the random
 * button or a shake changes the picks. The bet button turns them into a code with `betCode`,
 * checks the shared `LotteryUtils.balance` with `canAfford`, then posts `/bet.do`. A 301 reply
 * stores the new balance and clears every ball. The accelerometer listener exists only between
 * `onResume` and `onPause`.
 */
package com.lanvivia.lottery;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.crypto.StringUtil;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;
import com.lanvivia.lottery.view.LotteryContentView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * "SelectView": pick six red balls and one blue ball (or let "机选" or a shake pick them) and bet
 * them for the cost per bet; the reply (301) carries the new balance.
 */
public class LotteryFragment extends Fragment implements View.OnClickListener, ConnectionInterFace, SensorEventListener {
	/**
	 * The hosting activity, taken in `onCreateView`. Toasts, requests, the sensor service and the
	 * fragment launcher all use it.
	 */
	Context context;
	
	/**
	 * The ball grid. Red balls have ids 20001–20033 and blue balls 20101–20116, so ball number n
	 * is the id 20000+n or 20100+n.
	 */
	LotteryContentView contentView;
	
	/**
	 * Set by `startSensor`. It stays null until the fragment first resumes, which is why
	 * `stopSensor` checks it.
	 */
	private SensorManager sensorManager;
	
	/**
	 * The time in milliseconds of the last shake that made a pick. It keeps shake picks at least
	 * one second apart.
	 */
	private long lastShake = 0;
	
	private Random random = new Random();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		context = getActivity();
		contentView = new LotteryContentView(context, LotteryContentView.TYPE_SELECT);
		return contentView;
	}
	
	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// The layouts are built off the UI thread once the view exists.
		ProgressDialog dialog = ProgressDialog.show(context, null, "正在加载...");
		new Thread(new LayoutSetupTask(this, dialog)).start();
	}
	
	/**
	 * Routes every ball, the rules button (20201), the random button (20202) and the bet button
	 * (20204) to `onClick`. Each id must already exist in the layout, or `findViewById` returns
	 * null and the call throws.
	 */
	void bindViews() {
		for (int id = 20001; id <= 20033; id++) {
			contentView.findViewById(id).setOnClickListener(this);
		}
		for (int id = 20101; id <= 20116; id++) {
			contentView.findViewById(id).setOnClickListener(this);
		}
		contentView.findViewById(20201).setOnClickListener(this);
		contentView.findViewById(20202).setOnClickListener(this);
		contentView.findViewById(20204).setOnClickListener(this);
		showInfo();
	}
	
	/** The bet code of a pick: six reds and one blue give "010203040506+07", reds in order; else null. */
	static String betCode(List<Integer> reds, List<Integer> blues) {
		// Any other count, such as five reds or no blue, gives null. `onClick` turns null into the
		// "pick six and one" toast.
		if (reds.size() != 6 || blues.size() != 1) {
			return null;
		}
		// This sorts the caller's list in place. Picks 12, 3, 30, 1, 7, 20 become "010307122030".
		Collections.sort(reds);
		StringBuilder code = new StringBuilder();
		for (int red : reds) {
			// `%02d` pads to two digits, so 7 becomes "07" and every code has the same width.
			code.append(String.format("%02d", red));
		}
		return code.append(String.format("+%02d", blues.get(0))).toString();
	}
	
	/** Whether the encoded balance pays one bet of the given cost. */
	static boolean canAfford(String balance, String cost) throws IOException {
		// A null balance gives false without decoding. Otherwise the decoded text must be an
		// integer: a decoded 10 against a cost of "2" gives true, and 1 against "2" gives false. A
		// decoding failure throws `IOException` to the caller.
		return balance != null && Integer.parseInt(StringUtil.decrypt(balance, StringUtil.key)) >= Integer.parseInt(cost);
	}
	
	/**
	 * Returns the 1-based numbers of the selected views among `count` ids starting at `firstId`.
	 * For example, `picked(20101, 16)` with 20105 selected gives [5].
	 */
	private List<Integer> picked(int firstId, int count) {
		List<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			if (contentView.findViewById(firstId + i).isSelected()) {
				numbers.add(i + 1);
			}
		}
		return numbers;
	}
	
	private void select(View ball, boolean selected) {
		ball.setSelected(selected);
		// An unselected ball is light gray. A selected ball whose id is above 20100 is blue,
		// otherwise red, so 20105 turns blue and 20033 turns red.
		ball.setBackgroundColor(!selected ? Color.LTGRAY : ball.getId() > 20100 ? 0xFF1976D2 : 0xFFD32F2F);
	}
	
	/** Picks six distinct reds and one blue at random. */
	void randomPick() {
		List<Integer> reds = new ArrayList<Integer>();
		for (int i = 1; i <= 33; i++) {
			reds.add(i);
		}
		// Shuffling 1..33 and keeping the first six gives six distinct reds without retries.
		Collections.shuffle(reds, random);
		reds = reds.subList(0, 6);
		// `nextInt(16)` yields 0..15, so the blue ball is 1..16.
		int blue = random.nextInt(16) + 1;
		// Every ball is set, selected or not, so the random pick replaces all earlier picks
		// instead of adding to them.
		for (int i = 1; i <= 33; i++) {
			select(contentView.findViewById(20000 + i), reds.contains(i));
		}
		for (int i = 1; i <= 16; i++) {
			select(contentView.findViewById(20100 + i), i == blue);
		}
		showInfo();
	}
	
	private void showInfo() {
		// If decoding fails, the line shows "0" coins rather than failing.
		String coins = "0";
		try {
			coins = StringUtil.decrypt(LotteryUtils.balance, StringUtil.key);
		} catch (IOException e) {
		}
		((TextView)contentView.findViewById(20203)).setText("红球" + picked(20001, 33).size() + "/6 蓝球" + picked(20101, 16).size()
				+ "/1\n彩币：" + coins + "  " + LotteryUtils.costPerBet + "彩币/注");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 20201:
			LotteryFragment2 rules = new LotteryFragment2();
			Bundle args = new Bundle();
			args.putInt("type", LotteryContentView.TYPE_RULES);
			rules.setArguments(args);
			// The rules fragment is added over this one with tag "RuleView" and put on the back
			// stack, so the back key removes it.
			FragmentLauncher.show(context, rules, "RuleView", 0, true);
			break;
		case 20202:
			randomPick();
			break;
		case 20204:
			String code = betCode(picked(20001, 33), picked(20101, 16));
			try {
				if (code == null) {
					new ShowToastTask(this, "请选择6个红球和1个蓝球").run();
				} else if (!canAfford(LotteryUtils.balance, LotteryUtils.costPerBet)) {
					new ShowToastTask(this, "彩币不足").run();
				} else {
					// The code is already sorted by `betCode`. The reply arrives in
					// `onConnectedSucced` or `onConnectedFailed`.
					RequestParams.post(context, "/bet.do", this, "betCode", code, "userPhone", LotteryUtils.getUserPhone(context));
				}
			} catch (IOException e) {
				// A balance that cannot be decoded is reported the same way as too few coins.
				new ShowToastTask(this, "彩币不足").run();
			}
			break;
		default:
			// A ball: red balls stop at six, blue balls at one.
			boolean red = v.getId() < 20100;
			// Only adding a ball is limited; removing one is always allowed. With six reds picked,
			// tapping a seventh red shows the toast and leaves the picks as they are.
			if (!v.isSelected() && picked(red ? 20001 : 20101, red ? 33 : 16).size() >= (red ? 6 : 1)) {
				new ShowToastTask(this, red ? "最多选6个红球" : "只能选1个蓝球").run();
			} else {
				select(v, !v.isSelected());
			}
			showInfo();
			break;
		}
	}
	
	@Override
	public void onConnectedSucced(String body, String status, String tip, List data) {
		if ("301".equals(status)) {
			try {
				// The "qty" value is kept as sent, in the encoded form that `canAfford` and
				// `showInfo` decode. If parsing fails, the old balance stays, but the balls are
				// still cleared below.
				LotteryUtils.balance = new JSONObject(body).getString("qty");
			} catch (Exception e) {
				LotteryUtils.logError("bet", e);
			}
			((LotteryMainActivity)context).updateCurrentScore();
			for (int i = 1; i <= 33; i++) {
				select(contentView.findViewById(20000 + i), false);
			}
			for (int i = 1; i <= 16; i++) {
				select(contentView.findViewById(20100 + i), false);
			}
			showInfo();
		}
		// The tip is shown for every status, 301 included.
		new ShowToastTask(this, tip).run();
	}
	
	@Override
	public void onConnectedFailed(String body, String status, String tip) {
		new ShowToastTask(this, tip).run();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startSensor();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		stopSensor();
	}
	
	/** Shaking the phone picks at random. */
	void startSensor() {
		// Registering here and unregistering in `onPause` means shakes count only while the
		// fragment is resumed.
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Devices without an accelerometer get no shake picking; the buttons still work.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}
	
	void stopSensor() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}
	
	void setVisible(boolean visible) {
		// `GONE` hides the fragment's view and also frees its space in the layout.
		getView().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// The values are in m/s². Comparing the squared magnitude with 19² (361) avoids a square
		// root; a phone at rest gives about 9.8² ≈ 96. The check for ball 20001 skips events that
		// arrive before the ball grid exists.
		float x = event.values[0], y = event.values[1], z = event.values[2];
		long now = System.currentTimeMillis();
		// A jolt well beyond gravity, at most once a second, with the balls in place.
		if (x * x + y * y + z * z > 19f * 19f && now - lastShake > 1000 && contentView.findViewById(20001) != null) {
			lastShake = now;
			randomPick();
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
