/*
 * Part of the small GraphView replacement in stubs/: draws each series as bars, one slot per
 * x value of the viewport, the series side by side, scaled to the largest value, with the
 * horizontal labels below, the grid and the legend.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class BarGraphView extends GraphView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float text = style.textSize;
		float top = showLegend ? text * 2 : text / 2;
		float bottom = getHeight() - text * 1.5f;
		float width = getWidth();
		double slots = viewportSize > 0 ? viewportSize : Math.max(1, maxCount());
		double max = 0;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				max = Math.max(max, d.valueY);
			}
		}
		paint.setTextSize(text);
		paint.setColor(style.gridColor);
		canvas.drawLine(0, bottom, width, bottom, paint);
		float slot = (float) (width / slots);
		float bar = slot / Math.max(1, series.size());
		for (int si = 0; si < series.size(); si++) {
			GraphViewSeries s = series.get(si);
			paint.setColor(s.style.color);
			for (GraphViewData d : s.values) {
				float left = (float) ((d.valueX - viewportStart) * slot) + si * bar;
				float height = max > 0 ? (float) (d.valueY / max * (bottom - top)) : 0;
				canvas.drawRect(left + 1, bottom - height, left + bar - 1, bottom, paint);
			}
			if (showLegend) {
				canvas.drawText(s.description, si * width / series.size(), text, paint);
			}
		}
		paint.setColor(style.horizontalLabelsColor);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < horizontalLabels.length; i++) {
			float x = (i + 0.5f) * width / horizontalLabels.length;
			canvas.drawText(horizontalLabels[i], x, getHeight() - text / 3, paint);
		}
		paint.setTextAlign(Paint.Align.LEFT);
	}

	private int maxCount() {
		int count = 0;
		for (GraphViewSeries s : series) {
			count = Math.max(count, s.values.length);
		}
		return count;
	}
}
