package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTextField;

import belvalio.chart.ChartContractData;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.EditableColumn;

import trader.common.tag.Tags;

/**
 * The ratio a contract enters a composite with; a negative ratio subtracts the contract. The first
 * contract's ratio is set by the composite's inverted option, so it is not edited here.
 */
public class CompositeTableModel$RatioColumn extends EditableColumn {

    private CompositeTableModel$RatioColumn() {
    }

    /**
     * The argument is ignored; this constructor is how ChartContractTableModel reaches the private
     * one.
     */
    CompositeTableModel$RatioColumn(ChartContractTableModel tag) {
        this();
    }

    public String getHeaderText() {
        return Language.get("Ratio");
    }

    @Override
    public int getPreferredWidth() {
        return 50;
    }

    @Override
    public boolean isEditable(BasicTable table, Object row) {
        return table.indexOf(row) > 0 && !((ChartContractData) row).isNew();
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        ChartContractData contract = (ChartContractData) row;
        ((JLabel) component).setText(contract.isNew() ? "" : String.valueOf(contract.getRatio()));
    }

    @Override
    public void configureEditor(BasicTable table, Object row, Component comp, boolean isSelected) {
        ((JTextField) comp).setText(String.valueOf(((ChartContractData) row).getRatio()));
    }

    /** A whole number other than 0 becomes the ratio; anything else is refused with a message. */
    public void applyValue(BasicTable table, Object row, Object value) {
        ChartContractTableModel model = (ChartContractTableModel) table;
        int ratio;
        try {
            ratio = Integer.parseInt(value == null ? "" : value.toString().trim());
        } catch (NumberFormatException e) {
            ratio = 0;
        }
        if (ratio == 0) {
            model.showError(Tags.INVALID_VALUE);
            return;
        }
        ChartContractData contract = (ChartContractData) row;
        if (contract.getRatio() != ratio) {
            contract.setRatio(ratio);
            model.repaintRow(row);
            model.notifyOwner();
        }
    }
}
