/*
 * Lists the panel's lottery results. Each row's views are built once through the panel's content
 * view and cached in a ResultViewHolder. Each row shows seven bet codes, the lottery name, the
 * order time and the batch. It then picks one of three prize layouts by prize state: drawn, not
 * yet drawn, or any other state, which shows that state with the prize amount in yuan.
 */
package com.lanvivia.lottery;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivia.lottery.bean.ResultBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

final class ResultListAdapter extends BaseAdapter {
	/**
	 * This is the same list object that ResultListHandler appends new results to before
	 * refreshing, so it must be non-null.
	 */
	private List resultList = null;
	private LotteryListPanel owner;
	private Context context = null;
	/** The settled-ticket icon, read once from the jar. */
	private Drawable statusDrawable = null;
	
	public ResultListAdapter(LotteryListPanel owner, Context context, List list) {
		this.owner = owner;
		this.context = context;
		this.resultList = list;
	}
	
	@Override
	public final int getCount() {
		return resultList.size();
	}

	@Override
	public final Object getItem(int index) {
		return resultList.get(index);
	}

	@Override
	public final long getItemId(int id) {
		// The position is used as the row id.
		return id;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		ResultViewHolder holder = null;
		ResultBean itemBean = (ResultBean)resultList.get(index);

		// 如果为空，初始化
		if (convertView == null) {
			holder = new ResultViewHolder(this);
			
			// The phone passed here only shapes newly created rows; recycled rows keep the layout
			// of the item they were first built for.
			convertView = owner.contentView.createItemView(context, itemBean.getUserPhone());

			holder.statusIcon = (ImageView)convertView.findViewById(R.id.channeltl);
			holder.backgroundIcon = (ImageView)convertView.findViewById(R.id.bgicon);
			holder.lotNameText = (TextView)convertView.findViewById(R.id.lotName);
			holder.orderTimeText = (TextView)convertView.findViewById(R.id.cashTime);
			for (int i = 0; i < 7; i++) {
				// Assumes the seven bet-code ids are consecutive integers starting at bet_code1.
				holder.betCodeTexts[i] = (TextView)convertView.findViewById(R.id.bet_code1 + i);
			}
			holder.batchText = (TextView)convertView.findViewById(R.id.batch);
			holder.winCodeText = (TextView)convertView.findViewById(R.id.won);
			holder.stateText = (TextView)convertView.findViewById(R.id.fs);
			
			holder.prizeIcon = (ImageView)convertView.findViewById(R.id.icon);
			holder.prizeLayout = (LinearLayout)convertView.findViewById(R.id.prizeIconLayout);
			
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag, so every field set below must be
			// set again for each item.
			holder = (ResultViewHolder)convertView.getTag();
		}
		
		// 默认隐藏细节图标
		holder.statusIcon.setVisibility(View.INVISIBLE);
		
		// 投注号码和背景图
		String[] betCodes = itemBean.getBetCodeArray();
		// getBetCodeArray must return at least seven non-null entries, or this loop throws.
		for (int i = 0; i < 7; i++) {
			holder.betCodeTexts[i].setText(betCodes[i].trim());
		}
		holder.backgroundIcon.setBackgroundDrawable(owner.ballDrawable);
		
		// 彩种名称
		holder.lotNameText.setText(itemBean.getLotName());
		
		// 兑换日期
		holder.orderTimeText.setText("兑换时间:" + itemBean.getOrderTime());
		
		// 彩票批次
		holder.batchText.setText("第" + itemBean.getBatchCode() + "期");
		
		// 中奖号码
		holder.winCodeText.setText("");
		// winCodeText is cleared just above because a recycled row may still hold the previous
		// item's text.
		if (itemBean.getWinCode().length() == 15) {
			// The win code is shown only when it is exactly 15 characters long. Any other length
			// leaves this text empty, unless an open date follows.
			holder.winCodeText.setText("开奖号:" + itemBean.getWinCodeforRecord());
		}
		
		// 奖品状态旁图标
		if (itemBean.getPrizeState().equals("已开奖")) {
			holder.prizeLayout.setVisibility(View.VISIBLE);
			holder.prizeIcon.setBackgroundDrawable(owner.prizeDrawable);
			holder.stateText.setText("再接再厉");
			holder.winCodeText.setVisibility(View.VISIBLE);
			holder.stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else if (itemBean.getPrizeState().equals("未开奖")) {
			holder.prizeLayout.setVisibility(View.VISIBLE);
			// In this branch a non-null open date replaces any win-code text set above.
			if (itemBean.getOpenDate() != null) {
				holder.winCodeText.setText("开奖日期：" + itemBean.getOpenDate());
			}
			holder.prizeIcon.setBackgroundDrawable(owner.pendingDrawable);
			holder.stateText.setText("暂未开奖");
			holder.stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else {
			holder.stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			holder.prizeLayout.setVisibility(View.GONE);
			holder.winCodeText.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.VISIBLE);
			if (statusDrawable == null) {
				try (InputStream icon = getClass().getResourceAsStream("/com/lanvivia/lottery/asset/lj_icon.png")) {
					statusDrawable = new BitmapDrawable(icon);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			holder.statusIcon.setBackgroundDrawable(statusDrawable);
			// A null or empty orderPrize is shown as 0.
			String prizeAmount = "0";
			if (itemBean.getOrderPrize() != null && !itemBean.getOrderPrize().equals("")) {
				// orderPrize is divided by 100. For example, "1500" gives "15.0", which is shown
				// as "15元人民币", and "1550" gives "15.5元人民币". A non-numeric value throws
				// NumberFormatException.
				prizeAmount = Double.valueOf(itemBean.getOrderPrize()).doubleValue() / 100 + "";
				// Only a trailing ".0" is removed. Double's string form switches to exponent
				// notation from 10^7, so "1000000000" shows as "1.0E7".
				if (prizeAmount.endsWith(".0")) {
					prizeAmount = prizeAmount.substring(0, prizeAmount.length() - 2);
				}
			}
			// For a state S and orderPrize "1550", this shows S, a line break, then "15.5元人民币".
			holder.stateText.setText(itemBean.getPrizeState() + "\n" + prizeAmount + "元人民币");
		}

		return convertView;
	}
}
