package com.ib.chart.gui;

import com.ib.chart.trader.ChartTraderPanel;

/**
 * Builds the quote panel of a chart panel: the quote rows of the chart's contracts, laid out by
 * the chart trader's settings, whose selection the chart's hotkeys act on, and where a contract
 * picked or a symbol typed into a row replaces that contract in the chart.
 */
class ChartPanelBuilder {

    private ChartPanelBuilder() {
    }

    static ChartQuotePanel createQuotePanel(ChartPanel chart, ChartTraderPanel trader) {
        ChartPanelBuilder builder = new ChartPanelBuilder();
        return new ChartQuotePanel(chart.getConnection(), trader, trader.getConfig(), trader.getConfig(), new ContractTableListener(chart, builder), chart.getHotkeyHandler(), trader, trader, builder);
    }
}
