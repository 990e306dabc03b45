package com.ib.chart.charting.tooltip;

/**
 * Whether a chart shows its tooltips, as the tooltip builders ask before they build any text.
 */
public interface TooltipContext {

   boolean isEnabled();
}
