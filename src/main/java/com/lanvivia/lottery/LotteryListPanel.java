/*
 * Pages through the user's tickets. `onLoadMore` posts `/records.do` with the saved phone and the
 * next page, starting with page 1 when the view is created. A 401 reply's "list" becomes
 * `ResultBean`s, which go to `handler` as message 0. Any other status, or a failed request, stops
 * the loading footer and posts an error toast. Tapping a row that won opens `VerifyCodeActivity`
 * for that ticket's phone.
 */
package com.lanvivia.lottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanvivia.lottery.common.RequestParams;
import com.lanvivia.lottery.bean.ResultBean;
import com.lanvivia.lottery.common.LotteryUtils;
import com.lanvivia.lottery.interfaces.ConnectionInterFace;
import com.lanvivia.lottery.view.LotteryContentView;
import com.lanvivia.lottery.view.list.AdListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "RecordView": the tickets of the user, a page at a time (reply 401 with "list"). A winning ticket
 * opens the phone check that claims its prize.
 */
public class LotteryListPanel extends Fragment implements ConnectionInterFace, AdListView.LoadMoreListener, AdapterView.OnItemClickListener {
	/**
	 * A reply with exactly this many rows means more pages may follow.
	 */
	static final int PAGE_SIZE = 10;
	
	Context context;
	
	/**
	 * The rows `onItemClick` reads by position. Null counts as empty when deciding whether to show
	 * the "nothing" tip.
	 */
	List results = null;
	
	ResultListAdapter adapter = null;
	
	AdListView listView;
	
	LotteryContentView contentView;
	
	Drawable ballDrawable, prizeDrawable, pendingDrawable;
	
	/**
	 * Replies post their toasts and hand their pages through this handler, not by touching the
	 * list directly.
	 */
	Handler handler = new ResultListHandler(this);
	
	/**
	 * The next page to request. It advances only after a 401 reply.
	 */
	private int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		context = getActivity();
		ballDrawable = getResources().getDrawable(R.drawable.lottery_ball);
		prizeDrawable = getResources().getDrawable(R.drawable.lottery_prize);
		pendingDrawable = getResources().getDrawable(R.drawable.lottery_pending);
		contentView = new LotteryContentView(context, LotteryContentView.TYPE_RECORDS);
		listView = (AdListView)contentView.findViewById(20301);
		listView.setLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		// The first page is requested as soon as the view is built, before the fragment is shown.
		onLoadMore();
		return contentView;
	}
	
	@Override
	public void onLoadMore() {
		RequestParams.post(context, "/records.do", this, "userPhone", LotteryUtils.getUserPhone(context), "page", String.valueOf(page));
	}
	
	void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onConnectedSucced(String body, String status, String tip, List data) {
		// For example, the 997 or 998 statuses from `HttpRequestTask` end here, and the page is
		// not advanced.
		if (!"401".equals(status)) {
			listView.stopLoadMore();
			handler.post(new ErrorCodeToastTask(this, status, tip));
			return;
		}
		ArrayList<ResultBean> beans = new ArrayList<ResultBean>();
		try {
			JSONArray list = new JSONObject(body).getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				beans.add(new ResultBean(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			LotteryUtils.logError("records", e);
		}
		// This advances even when the list failed to parse, so that page is not asked for again.
		page++;
		// A short page is the last one.
		listView.setLoadMoreEnabled(beans.size() == PAGE_SIZE);
		// The tip is toasted only when there is nothing at all to show, not when a later page is
		// empty.
		if (beans.isEmpty() && (results == null || results.isEmpty())) {
			handler.post(new ShowToastMessageTask(this, tip));
		}
		handler.obtainMessage(0, beans).sendToTarget();
	}
	
	@Override
	public void onConnectedFailed(String body, String status, String tip) {
		listView.stopLoadMore();
		handler.post(new ErrorCodeToastTask(this, status, tip));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the rows, such as a footer, are ignored.
		if (position >= results.size()) {
			return;
		}
		ResultBean bean = (ResultBean)results.get(position);
		// Drawn tickets that won (neither "已开奖" nor "未开奖") are claimed with a checked phone.
		if (!bean.getPrizeState().equals("已开奖") && !bean.getPrizeState().equals("未开奖")) {
			startActivity(new Intent(context, VerifyCodeActivity.class).putExtra("phone", bean.getUserPhone()));
		}
	}
}
