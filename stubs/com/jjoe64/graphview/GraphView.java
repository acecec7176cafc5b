/*
 * A small replacement for GraphView 3.x (its API is not served by Maven Central), written from
 * this app's callers: a View that holds the series, the viewport and the labels; BarGraphView
 * draws them.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds series, viewport, labels and legend flags for a subclass to draw; this stub never draws
 * the title, unlike GraphView 3.x, which draws it above the graph.
 */
public abstract class GraphView extends View {

	public enum LegendAlign {
		TOP, MIDDLE, BOTTOM
	}

	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	protected final String title;
	protected final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	protected final GraphViewStyle style = new GraphViewStyle();
	protected String[] horizontalLabels = new String[0];
	protected double viewportStart;
	protected double viewportSize;
	protected boolean showLegend;
	protected LegendAlign legendAlign = LegendAlign.MIDDLE;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
	}

	public void addSeries(GraphViewSeries graphViewSeries) {
		series.add(graphViewSeries);
		invalidate();
	}

	public List<GraphViewSeries> getSeries() {
		return series;
	}

	public GraphViewStyle getGraphViewStyle() {
		return style;
	}

	public void setHorizontalLabels(String[] labels) {
		horizontalLabels = labels;
		invalidate();
	}

	public String[] getHorizontalLabels() {
		return horizontalLabels;
	}

	public void setViewPort(double start, double size) {
		viewportStart = start;
		viewportSize = size;
		invalidate();
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public void setLegendAlign(LegendAlign legendAlign) {
		this.legendAlign = legendAlign;
	}
}
