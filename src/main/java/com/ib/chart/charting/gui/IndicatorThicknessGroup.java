/*
 * Supplies thickness choices for one indicator graph. Each item is built with the thickness read
 * from the graph's settings, so the item whose value matches gets the checked icon. Items later
 * reach the chart model and graph through the static accessors to apply the chosen thickness.
 */
package com.ib.chart.charting.gui;

import trader.common.IconKey;

/** Implementation of a ThicknessActionGroup for chart indicators. */
public class IndicatorThicknessGroup extends ThicknessActionGroup {
    private static final IconKey ICON_KEY = IconKey.INDICATOR_THICKNESS;
    private static final String ACTION_NAME = "Change_Indicator_Thickness";

    private final com.ib.chart.charting.ChartModel chartPanel;
    private final solleza.freechartbridge.IndicatorGraph bridge;

    public IndicatorThicknessGroup(com.ib.chart.charting.ChartModel chartPanel, solleza.freechartbridge.IndicatorGraph bridge) {
        super( ACTION_NAME, ICON_KEY);
        this.chartPanel = chartPanel;
        this.bridge = bridge;
    }

    @Override
    protected ThicknessMenuItem createItem(int location) {
        // The argument is a thickness value from the base group's list. The current thickness is
        // read when the group's actions are first built, so the check mark reflects the value at
        // that moment.
        int currThick = bridge.getSettings().getThickness();
        ThicknessMenuItem mi = new IndicatorThicknessItem( this, currThick, location);
        return mi;
    }

    static solleza.freechartbridge.IndicatorGraph getBridge(IndicatorThicknessGroup group) {
        return group.bridge;
    }

    static com.ib.chart.charting.ChartModel getChartPanel(IndicatorThicknessGroup group) {
        return group.chartPanel;
    }
}
