package com.ib.chart.charting.rendering;

import solleza.data.HighLowDataItem;

import java.awt.Paint;

/**
 * The colouring of a high/low renderer: whether its bodies are filled, its up paint, and the
 * body and line paints of one bar.
 */
public interface HighLowColoring {
	boolean isFilled();

	Paint getUpPaint();

	void setUpPaint(Paint paint);

	Paint getDownItemPaint(HighLowDataItem item, boolean isUpItem);

	Paint getUpItemPaint(HighLowDataItem item, boolean isUpItem);
}
