/*
 * Read-only table column that shows the description of each composite contract row, headed in the
 * user's language and preferring a width of 200.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

/** The description of a composite contract. */
public class CompositeTableModel$DescriptionColumn extends NonEditableColumn {

    private CompositeTableModel$DescriptionColumn() {
    }

    /**
     * The argument is ignored; this constructor is how ChartContractTableModel reaches the private
     * one.
     */
    CompositeTableModel$DescriptionColumn(ChartContractTableModel tag) {
        this();
    }

    public String getHeaderText() {
        return Language.get("Description");
    }

    @Override
    public int getPreferredWidth() {
        return 200;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        // Each row must be a ChartContractData or the cast throws; a null description is shown as
        // a blank cell.
        String description = ((ChartContractData) row).getDescription();
        ((JLabel) component).setText(description == null ? "" : description);
    }
}
