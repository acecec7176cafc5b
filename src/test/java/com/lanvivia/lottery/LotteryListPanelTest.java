/*
 * Robolectric tests of the records panel opened by the home button 10002: bets are posted straight
 * to the fake server for a bound phone, the panel's adapter is polled into existence, and rows
 * built by getView are checked for state, draw, issue and ball texts. Paging through onLoadMore,
 * the empty-list warning on error codes and AdWallRTBView.queryLastPrize are covered too.
 */
package com.lanvivia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvivia.wall.AdWallRTBView;
import com.lanvivia.lottery.bean.ResultBean;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;

import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryListPanelTest extends LotteryTestBase {
	static final String PHONE = "13900139000";
	/**
	 * WIN is both bet and drawn, so the ticket carrying it wins.
	 */
	static final String WIN = "010203040506+07";

	private LotteryMainActivity home;

	private LotteryListPanel openRecords() throws Exception {
		home = openHome();
		home.mainView.findViewById(10002).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		return (LotteryListPanel)home.getSupportFragmentManager().findFragmentByTag("RecordView");
	}

	private static String text(View row, int id) {
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	private static void bet(String code) {
		// The plus in a code is sent as %2B so the form body does not turn it into a space.
		post("/bet.do", "userPhone=" + PHONE + "&betCode=" + code.replace("+", "%2B"));
	}

	@Test
	public void recordsShowEachTicketsStateAndPrize() throws Exception {
		server.lottery.addCoins(10);
		bindOnServer(PHONE);
		// Two bets go in before the draw and one after; rows come newest first, so index 0 is the
		// undrawn 09 ticket, 1 the losing 08 ticket and 2 the winning one.
		bet(WIN);
		bet("111213141516+08");
		server.lottery.draw(WIN);
		bet("212223242526+09");
		final LotteryListPanel panel = openRecords();
		waitFor(() -> panel.adapter != null);
		assertEquals(3, panel.adapter.getCount());
		View open = panel.adapter.getView(0, null, panel.listView);
		assertEquals("暂未开奖", text(open, R.id.fs));
		assertEquals("开奖日期：第2026002期开奖日", text(open, R.id.won));
		assertEquals("09", text(open, R.id.bet_code7));
		View lost = panel.adapter.getView(1, null, panel.listView);
		assertEquals("再接再厉", text(lost, R.id.fs));
		assertEquals("开奖号:01 02 03 04 05 06 + 07", text(lost, R.id.won));
		assertEquals("第2026001期", text(lost, R.id.batch));
		assertEquals("11", text(lost, R.id.bet_code1));
		View won = panel.adapter.getView(2, null, panel.listView);
		assertEquals("一等奖\n5000000元人民币", text(won, R.id.fs));
		assertEquals(View.VISIBLE, won.findViewById(R.id.channeltl).getVisibility());
		assertEquals(View.GONE, won.findViewById(R.id.prizeIconLayout).getVisibility());
		// A reused row drops the draw it showed when the next ticket has no draw and no open date.
		panel.results.add(new ResultBean(new JSONObject("{\"betCode\":\"212223242526+09\",\"prizeState\":\"未开奖\"}")));
		assertEquals("", text(panel.adapter.getView(3, lost, panel.listView), R.id.won));
		// A winning row opens the phone check that claims it; the others do not.
		panel.listView.performItemClick(lost, 1, 1);
		assertEquals(null, shadowOf(home).getNextStartedActivity());
		panel.listView.performItemClick(won, 2, 2);
		Intent claim = shadowOf(home).getNextStartedActivity();
		assertEquals(VerifyCodeActivity.class.getName(), claim.getComponent().getClassName());
		// The claim carries the phone bound at the start.
		assertEquals(PHONE, claim.getStringExtra("phone"));
	}

	@Test
	public void recordsComeAPageAtATime() throws Exception {
		// Thirty coins cover eleven bets at two coins each, 22 in all; the first load shows 10 of
		// them and one onLoadMore brings the eleventh.
		server.lottery.addCoins(30);
		bindOnServer(PHONE);
		for (int i = 0; i < 11; i++)
			bet(WIN);
		final LotteryListPanel panel = openRecords();
		waitFor(() -> panel.adapter != null);
		assertEquals(10, panel.adapter.getCount());
		panel.onLoadMore();
		waitFor(() -> panel.adapter.getCount() == 11);
	}

	@Test
	public void errorCodesWarnOnlyWhileTheListIsEmpty() throws Exception {
		final LotteryListPanel panel = openRecords();
		// No phone was bound in this test, so the load ends in an error toast and the warning view
		// shows over the empty list.
		waitFor(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, panel.contentView.findViewById(R.id.warning_toast).getVisibility());
		// Hiding the warning and filling results with a placeholder makes the list non-empty, so
		// the check after running the task with code 998 shows the task left the warning hidden.
		panel.contentView.findViewById(R.id.warning_toast).setVisibility(View.GONE);
		panel.results = new java.util.ArrayList(java.util.Arrays.asList("ticket"));
		new ErrorCodeToastTask(panel, "998", "").run();
		assertEquals(View.GONE, panel.contentView.findViewById(R.id.warning_toast).getVisibility());
	}

	@Test
	public void lastPrizeAnswersItsListener() throws Exception {
		server.lottery.draw(WIN);
		// An array holds the reply because the anonymous listener cannot assign a local; the
		// failure path fills only the status, so the wait ends on either outcome and the status
		// check tells them apart.
		final String[] reply = new String[2];
		AdWallRTBView.queryLastPrize(RuntimeEnvironment.getApplication(), "app1", new ConnectionInterFace() {
			public void onConnectedSucced(String body, String status, String tip, List data) {
				reply[0] = status;
				reply[1] = body;
			}

			public void onConnectedFailed(String body, String status, String tip) {
				reply[0] = status;
			}
		});
		waitFor(() -> reply[0] != null);
		assertEquals("100", reply[0]);
		assertTrue(reply[1].contains("\"winCode\":\"" + WIN + "\""));
	}
}
