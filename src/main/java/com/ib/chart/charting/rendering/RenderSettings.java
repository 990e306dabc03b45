package com.ib.chart.charting.rendering;

import java.awt.Paint;

import org.jfree.chart.renderer.xy.XYItemRenderer;

/**
 * A renderer that a chart subplot is built with. Besides drawing the items, it holds the paint of
 * down (falling or selected) items and tells the subplot whether to draw range gridlines.
 */
public interface RenderSettings extends XYItemRenderer {
	void setDownPaint(Paint paint);

	/**
	 * The subplot switches its range gridlines off only when this is false.
	 */
	default boolean hasRangeGridlines() {
		return true;
	}
}
