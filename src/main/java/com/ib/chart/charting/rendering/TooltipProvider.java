package com.ib.chart.charting.rendering;

import com.ib.chart.charting.tooltip.TooltipGenerator;

/**
 * Hands a tooltip entity the generator to use when the entity was made without one.
 */
public interface TooltipProvider {
	TooltipGenerator getTooltipGenerator();
}
