/*
 * Read-only column that shows the security type of each chart template row's contract, headed in
 * the user's language and preferring a width of 60.
 */
package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jclient.Instrument2;

import jfix.InstrumentType;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import tordenex.BasketRow;

/**
 * Security type of the contract of a chart template row. The cell stays empty until the row's
 * contract is known.
 */
public class ContractTypeColumn extends NonEditableColumn
{
    /**
     * The private constructor makes this the only instance, shared by every table.
     */
    public static final ContractTypeColumn INSTANCE = new ContractTypeColumn();

    private ContractTypeColumn()
    {
    }

    public String getHeaderText()
    {
        return Language.get("Type");
    }

    @Override
    public int getPreferredWidth()
    {
        return 60;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        Instrument2 instrument = ((BasketRow) row).getOrder();
        // A row with no contract yet, or a contract with no type set, leaves the cell blank.
        InstrumentType type = instrument == null ? null : instrument.getSecType();
        ((JLabel) component).setText(type == null ? "" : type.toString());
    }
}
