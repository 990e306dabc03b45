package com.ib.chart.charting.rendering;

import solleza.data.HighLowDataItem;

import java.awt.Paint;

import com.ib.chart.charting.ChartPainter;

/**
 * Picks the paints of one high/low bar from the renderer's colours. A bar with its own colour
 * draws with it; a removed bar draws with the removed paint; other bars take the up or down
 * colours.
 */
class HighLowPaints {
	private final SeriesColors colors;
	private final ChartPainter painter;

	HighLowPaints(SeriesColors colors, ChartPainter painter) {
		this.colors = colors;
		this.painter = painter;
	}

	/**
	 * The body paint: the up or down paint, or the base paint when that one is cleared.
	 */
	public Paint getDownItemPaint(HighLowDataItem item, boolean isUpItem) {
		Paint own = getOwnPaint(item);
		if (own != null)
			return own;
		Paint paint = isUpItem ? colors.getUpPaint() : colors.getDownPaint();
		return paint != null ? paint : colors.getBasePaint();
	}

	/**
	 * The bar line paint: the range up or down paint. Null when range colouring is off, and the
	 * renderer then draws with its series paint.
	 */
	public Paint getUpItemPaint(HighLowDataItem item, boolean isUpItem) {
		Paint own = getOwnPaint(item);
		if (own != null)
			return own;
		return isUpItem ? colors.getRangeUpPaint() : colors.getRangeDownPaint();
	}

	private Paint getOwnPaint(HighLowDataItem item) {
		if (item.hasCustomColor())
			return painter.getPaint(item.getStyle().getColor());
		if (item.isRemoved())
			return colors.getRemovedPaint();
		return null;
	}
}
