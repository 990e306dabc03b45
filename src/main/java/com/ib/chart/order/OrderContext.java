package com.ib.chart.order;

import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartSymbolSource;
import com.ib.chart.data.ChartDataManager;

/**
 * The chart an order manager draws orders on: which contracts the chart shows, and the graph
 * whose price scale the orders are drawn against.
 */
public class OrderContext {
    private final ChartDataManager data;
    private final ChartSymbolSource symbols;

    public OrderContext(ChartDataManager data, ChartSymbolSource symbols) {
        this.data = data;
        this.symbols = symbols;
    }

    /**
     * @return true when the chart shows the contract, so its orders are drawn
     */
    public boolean containsContract(int conid) {
        return symbols.containsContract(conid);
    }

    /**
     * @return the primary graph, whose price scale the orders are drawn against; null when the
     *         chart has none
     */
    public TwsGraphSettings getSettings() {
        return data.getSettings() == null ? null : data.getSettings().getPrimaryGraph();
    }
}
