/*
 * Caches one result row's views so ResultListAdapter looks them up only once per created row.
 * betCodeTexts always has seven slots, one for each bet code the adapter fills.
 */
package com.lanvivia.lottery;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ResultViewHolder {
	LinearLayout prizeLayout;
	ImageView backgroundIcon;
	ImageView prizeIcon;
	ImageView statusIcon;
	TextView lotNameText;
	TextView orderTimeText;
	TextView batchText;
	TextView winCodeText;
	TextView stateText;
	TextView[] betCodeTexts;
	{
		prizeLayout = null;
		backgroundIcon = null;
		prizeIcon = null;
		statusIcon = null;
		lotNameText = null;
		orderTimeText = null;
		batchText = null;
		winCodeText = null;
		stateText = null;
		betCodeTexts = new TextView[7];
	}
	ResultViewHolder(ResultListAdapter adapter) {}
}
