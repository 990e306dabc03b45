/*
 * Quote table for a chart that also acts as a selection source. Rows of its quote grid are offered
 * through a ChartOrderSelectionProvider built from the trading context, the order source and the
 * hotkey handler. A HotkeyRowFilter ties the hotkey settings to the same grid. Both helpers are
 * created after the QuotePanel superclass has built the grid, and dispose releases them before the
 * superclass.
 */
package com.ib.chart.gui;

import com.ib.chart.order.ChartOrderSelectionProvider;

import com.ib.chart.order.ChartOrderSource;

import jclient.AppContext;

import belvalio.IContentProvider;

import trader.configuration.data.ConfigData;

import trader.configuration.data.TraderConfig;

import trader.common.RowFilter;

import trader.common.TradingContext;

import trader.common.data.table.ContractRowHandler;

import trader.common.hotkey.HotkeyHandler;

import trader.common.hotkey.HotkeyRowFilter;

import trader.common.quote.QuoteModel;

import trader.common.quote.QuotePanel;

import pelbetec.selection.SelectionModel;

import pelbetec.selection.SelectionProviderSource;

import pelbetec.selection.TableSelectionProvider;

class ChartQuotePanel
extends QuotePanel
implements SelectionProviderSource, QuoteModel {
    private final TableSelectionProvider selectionModel;
    private final RowFilter hotkeyHandler;

    private ChartQuotePanel(AppContext appContext, IContentProvider iContentProvider, TraderConfig traderConfig, ConfigData displayConfig, ContractRowHandler contractRowHandler, HotkeyHandler hotkeyHandler, ChartOrderSource orderSource, TradingContext tradingContext) {
        super(appContext, iContentProvider, traderConfig, displayConfig, contractRowHandler, hotkeyHandler);
        // Uses getQuoteGrid, so this can only run after the super constructor.
        this.selectionModel = new ChartOrderSelectionProvider(tradingContext, orderSource, hotkeyHandler);
        this.selectionModel.addTable(this.getQuoteGrid());
        // Held only as a RowFilter; this class uses nothing on it but dispose.
        this.hotkeyHandler = new HotkeyRowFilter(traderConfig.getHotkeySettings(), this.getQuoteGrid());
    }

    @Override
    public SelectionModel getProvider() {
        return this.selectionModel;
    }

    @Override
    public void dispose() {
        // The helpers are released in creation order, both before super.dispose().
        this.selectionModel.dispose();
        this.hotkeyHandler.dispose();
        super.dispose();
    }

    /**
     * Package constructor that delegates to the private one.
     */
    ChartQuotePanel(AppContext appContext, IContentProvider iContentProvider, TraderConfig traderConfig, ConfigData displayConfig, ContractRowHandler contractRowHandler, HotkeyHandler hotkeyHandler, ChartOrderSource orderSource, TradingContext tradingContext, ChartPanelBuilder builder) {
        this(appContext, iContentProvider, traderConfig, displayConfig, contractRowHandler, hotkeyHandler, orderSource, tradingContext);
    }
}
