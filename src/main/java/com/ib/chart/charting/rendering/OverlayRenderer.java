package com.ib.chart.charting.rendering;

/**
 * A renderer of the overlay subplot that colours its items as the price plot colours its bars:
 * it is handed the colouring of the primary renderer, or null when the primary renderer has none.
 */
public interface OverlayRenderer extends RenderSettings {
	void setOverlayRenderer(HighLowColoring primaryColouring);
}
