/*
 * Wraps a ChartData so it can travel as a drag-and-drop transfer. When rows are dropped on it, the
 * order of the first row becomes the ticker, and a TICKER_DROP message is sent carrying this
 * object.
 */
package com.ib.chart.gui;

import javax.swing.JComponent;

import feature.messages.MessageFlags;

import solleza.misc.ChartData;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import pelbetec.selection.HotkeyContext;

import jtable.row.RowModel;

import jutils.AdjustmentSettings;

import trader.common.data.DataTransfer;

/**
 * A chart data transfer object.
 */
public class ChartDataTransfer extends DataTransfer {
    private static final long serialVersionUID = 1L;
    private final ChartData chartData;
    /**
     * Stays null until importRows accepts a row, so readers of getTicker must handle null.
     */
    private Instrument2 ticker;

    public ChartData getChartData() {
        return chartData;
    }

    public Instrument2 getTicker() {
        return ticker;
    }

    public ChartDataTransfer(ChartData chartData) {
        super(AppContext.getInstance());
        this.chartData = chartData;
    }

    @Override
    public HotkeyContext getHotkeyContext(RowModel context) {
        return HotkeyContext.DEFAULT;
    }

    @Override
    protected void importRows(JComponent c, RowType[] objects) {
        // Only the first row is read; a row without an order is rejected with a warning and leaves
        // the ticker unchanged.
        if (null == objects[0].getOrder()) {
            AdjustmentSettings.logWarning("we expect only tickers here");
            return;
        } 

        this.ticker = objects[0].getOrder();

        // Sent after the ticker is stored, so receivers of the message can read it through
        // getTicker.
        MessageFlags.TICKER_DROP.send(this);
    }
}
