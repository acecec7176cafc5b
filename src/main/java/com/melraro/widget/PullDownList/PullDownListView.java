package com.melraro.widget.PullDownList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melraro.wristbandapp.R;

/**
 * A ListView with one refresh header and one load-more footer, neither of them clickable, so list
 * positions are the data index plus one. Pulling the list down from its top past a threshold and
 * releasing asks the RefreshListener to refresh; coming to rest on the last row asks it to load
 * more while setMore(true) holds.
 */
public class PullDownListView extends LinearLayout implements View.OnTouchListener, AbsListView.OnScrollListener
{
	public ListView mListView;
	private RefreshListener mRefreshListener;
	private View mHeaderView;
	private TextView mHeaderText;
	private ProgressBar mHeaderProgress;
	private TextView mFooterText;
	private ProgressBar mFooterProgress;
	private float mStartY = -1;
	private boolean mPulling;
	private boolean mRefreshing;
	private boolean mLoading;
	private boolean mMore = true;
	private final int mThreshold;

	public PullDownListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.pdlv_list_ref, null);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.ref);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.refbar);
		View footerView = inflater.inflate(R.layout.pdlv_list_ref2, null);
		mFooterText = (TextView) footerView.findViewById(R.id.ref);
		mFooterProgress = (ProgressBar) footerView.findViewById(R.id.chatting_load_progress);

		mListView = new ListView(context);
		mListView.addHeaderView(mHeaderView, null, false);
		mListView.addFooterView(footerView, null, false);
		mListView.setOnTouchListener(this);
		mListView.setOnScrollListener(this);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		hideHeader();
		setMore(true);
	}

	public void setRefreshListioner(RefreshListener listener)
	{
		mRefreshListener = listener;
	}

	private void hideHeader()
	{
		mHeaderView.setPadding(0, 0, 0, 0);
		mHeaderText.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.GONE);
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		boolean atTop = mListView.getFirstVisiblePosition() == 0
				&& (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= 0);
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			mStartY = atTop ? event.getY() : -1;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mRefreshing)
				return false;
			// The pull starts where the gesture first finds the list at its top.
			if (!mPulling && !atTop)
				mStartY = -1;
			else if (mStartY < 0)
				mStartY = event.getY();
			float distance = mStartY < 0 ? 0 : (event.getY() - mStartY) / 2;
			if (!mPulling && distance > 0)
			{
				// From here the gesture is the pull, so the list stops tracking it.
				mPulling = true;
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				mListView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (!mPulling)
				return false;
			mHeaderText.setVisibility(View.VISIBLE);
			mHeaderText.setText(distance >= mThreshold ? R.string.release_update : R.string.drop_dowm);
			mHeaderView.setPadding(0, (int) Math.max(0, distance), 0, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean pulled = mPulling && event.getActionMasked() == MotionEvent.ACTION_UP
					&& (event.getY() - mStartY) / 2 >= mThreshold;
			boolean wasPulling = mPulling;
			mPulling = false;
			mStartY = -1;
			if (pulled)
			{
				mRefreshing = true;
				mHeaderView.setPadding(0, 0, 0, 0);
				mHeaderText.setText(R.string.pdlv_loading);
				mHeaderProgress.setVisibility(View.VISIBLE);
				if (mRefreshListener != null)
					mRefreshListener.onRefresh();
			}
			else if (wasPulling)
				hideHeader();
			return wasPulling;
		default:
			return false;
		}
	}

	public void onRefreshComplete()
	{
		mRefreshing = false;
		hideHeader();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == SCROLL_STATE_IDLE && mMore && !mLoading && !mRefreshing
				&& view.getLastVisiblePosition() == view.getCount() - 1)
		{
			mLoading = true;
			mFooterText.setText(R.string.pdlv_loading);
			mFooterProgress.setVisibility(View.VISIBLE);
			if (mRefreshListener != null)
				mRefreshListener.onLoadMore();
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	public void onLoadMoreComplete()
	{
		mLoading = false;
		mFooterProgress.setVisibility(View.GONE);
		setMore(mMore);
	}

	/**
	 * With no more items the footer shows nothing and the end of the list loads no more.
	 */
	public void setMore(boolean more)
	{
		mMore = more;
		if (mLoading)
			return;
		mFooterText.setText(R.string.seen_more);
		mFooterText.setVisibility(more ? View.VISIBLE : View.GONE);
	}
}
