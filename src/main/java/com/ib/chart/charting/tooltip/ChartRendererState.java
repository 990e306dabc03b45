package com.ib.chart.charting.tooltip;

/**
 * Whether a chart shows its tooltips: they are on until the chart turns them off.
 */
public class ChartRendererState implements TooltipContext {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
