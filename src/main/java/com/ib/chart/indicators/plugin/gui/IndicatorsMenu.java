package com.ib.chart.indicators.plugin.gui;

import trader.common.IconCatalog;

/**
 * The chart's list of indicators, which the toolbar's indicators button opens.
 */
public final class IndicatorsMenu {
    /** The icon of the toolbar button that opens the list. */
    public static final IconCatalog ICON = new IconCatalog("indicators");

    private IndicatorsMenu() {
    }
}
