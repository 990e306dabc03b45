package com.ib.chart.charting.rendering;

import com.ib.chart.charting.tooltip.TooltipGenerator;

/**
 * What the line, shape and bar renderers are built with: the tooltip generator that their items
 * use.
 */
public interface RenderingParams {
	TooltipGenerator getTooltipGenerator();
}
