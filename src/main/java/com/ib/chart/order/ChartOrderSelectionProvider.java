package com.ib.chart.order;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.TableSelectionProvider;

import trader.common.TradingContext;
import trader.common.hotkey.HotkeyHandler;

/**
 * The selection the hotkeys of a chart's quote panel act on: the chosen quote rows, or, while no
 * row is chosen, the order the chart's trader works on.
 */
public class ChartOrderSelectionProvider extends TableSelectionProvider {
    private final ChartOrderSource orders;

    /**
     * @param context - the trading side of the chart the quote panel belongs to
     * @param orders - where the trader's order comes from
     * @param hotkeyHandler - the chart's hotkeys
     */
    public ChartOrderSelectionProvider(TradingContext context, ChartOrderSource orders, HotkeyHandler hotkeyHandler) {
        super(hotkeyHandler, HotkeyContext.chartQuoteTable);
        this.orders = orders;
    }

    public SelectionItem[] getSelections() {
        SelectionItem[] rows = super.getSelections();
        if (rows.length > 0 || this.orders.getSelectedOrder() == null) {
            return rows;
        }
        return new SelectionItem[] { new SelectionItem(this.orders.getSelectedOrder(), this) };
    }
}
