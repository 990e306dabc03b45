package com.ib.chart.settings.gui;

import com.ib.chart.charting.ChartModel;

import solleza.data.HighLowDataItem;

import javax.swing.JFrame;

import cybezo.settings.ChartColorMgr;

/** Updates the color of a bar in the chart */
public class BarColorDialog extends ChartColorDialog {
    // Constants
    private static final String BAR_KEY = "Bar";
    private static final String TITLE_KEY = "Change_Bar_Color";

    // The component that owns the bar
    private final ChartModel chart;

    // The bar being updated
    private final HighLowDataItem bar;

    public BarColorDialog(final JFrame parent, final ChartModel chart, final ChartColorMgr colorMgr, final HighLowDataItem bar) {
        // A bar without its own color starts from the manager's default bar color. The base dialog
        // clones whichever color is chosen.
        super(parent, colorMgr, (bar.getStyle().getColor() == null) ? colorMgr.getDefaultBarColor() : bar.getStyle().getColor(), BAR_KEY, TITLE_KEY);

        this.chart = chart;
        this.bar = bar;
    }

    /** Applies the change */
    @Override
    protected void applyColor() {
        // The edited clone goes to the chart model; the bar's style is not changed here.
        chart.setBarColor(bar, color);
    }
}
