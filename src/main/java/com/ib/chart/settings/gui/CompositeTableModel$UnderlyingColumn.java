package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.EditableColumn;

/**
 * The symbol of a composite contract. Typing a symbol opens the contract menu for it; the picked
 * contract then replaces the row's contract.
 */
public class CompositeTableModel$UnderlyingColumn extends EditableColumn {

    private CompositeTableModel$UnderlyingColumn() {
    }

    /**
     * The argument is ignored; this constructor is how ChartContractTableModel reaches the private
     * one.
     */
    CompositeTableModel$UnderlyingColumn(ChartContractTableModel tag) {
        this();
    }

    public String getHeaderText() {
        return Language.get("Underlying");
    }

    @Override
    public int getPreferredWidth() {
        return 100;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        String symbol = ((ChartContractData) row).getSymbol();
        ((JLabel) component).setText(symbol == null ? "" : symbol);
    }

    @Override
    public void configureEditor(BasicTable table, Object row, Component comp, boolean isSelected) {
        String symbol = ((ChartContractData) row).getSymbol();
        ((JTextField) comp).setText(symbol == null ? "" : symbol);
    }

    /** A blank entry is dropped; any other text is looked up as the row's new contract. */
    public void applyValue(BasicTable table, Object row, Object value) {
        String symbol = value == null ? "" : value.toString().trim().toUpperCase();
        if (symbol.length() == 0) {
            return;
        }
        ((ChartContractTableModel) table).setPendingContract(symbol, (ChartContractData) row);
    }
}
