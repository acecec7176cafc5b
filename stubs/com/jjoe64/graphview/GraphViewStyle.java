/* Part of the small GraphView replacement in stubs/: the colours and text of the labels and grid. */
package com.jjoe64.graphview;

import android.graphics.Color;
import android.graphics.Paint;

public class GraphViewStyle {

	int gridColor = Color.GRAY;
	int horizontalLabelsColor = Color.WHITE;
	int verticalLabelsColor = Color.WHITE;
	Paint.Align verticalLabelsAlign = Paint.Align.LEFT;
	float textSize = 14f;

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setHorizontalLabelsColor(int color) {
		horizontalLabelsColor = color;
	}

	public void setVerticalLabelsColor(int color) {
		verticalLabelsColor = color;
	}

	public void setVerticalLabelsAlign(Paint.Align align) {
		verticalLabelsAlign = align;
	}

	public void setTextSize(float size) {
		textSize = size;
	}
}
