/*
 * Read-only table column that shows the exchange of each composite contract row, headed in the
 * user's language and preferring a width of 80.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

/** The exchange of a composite contract. */
public class CompositeTableModel$ExchangeColumn extends NonEditableColumn {

    private CompositeTableModel$ExchangeColumn() {
    }

    /**
     * The argument is ignored; this constructor is how ChartContractTableModel reaches the private
     * one.
     */
    CompositeTableModel$ExchangeColumn(ChartContractTableModel tag) {
        this();
    }

    public String getHeaderText() {
        return Language.get("Exchange");
    }

    @Override
    public int getPreferredWidth() {
        return 80;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        // Each row must be a ChartContractData or the cast throws; a null exchange is shown as a
        // blank cell.
        String exchange = ((ChartContractData) row).getExchange();
        ((JLabel) component).setText(exchange == null ? "" : exchange);
    }
}
