/*
 * Provides an editable column for the order-reference attribute that keeps an allocation combo
 * refreshed after each edit. configure schedules a ReverseOrderHotkey to run later with the column
 * and environment. The combo is held in the dialog field and set or read only through the static
 * package-level accessors, and applyValue refreshes it after the superclass stores the value.
 */
package jcolumn;

import javax.swing.SwingConstants;

import feature.oats.dialog.AllocationCombo;

import norrivio.attribs.OrderRef;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.tag.Tags;

/**
 * Column to set order ref info.
 */
public class OrderRefColumn extends AttributeColumn implements DontObfuscate
{
    /**
     * Must be assigned through setDialog before applyValue runs, since applyValue calls refresh on
     * it without a null check.
     */
    private transient AllocationCombo dialog;

    //*****************************************************************************************************************
    // Init
    //*****************************************************************************************************************

    OrderRefColumn()
    {
        super(OrderRef.INSTANCE, CandlestickRenderer.REF_STYLE);

        m_width = 24;
        m_alignment = SwingConstants.LEFT;
        m_header = Tags.ORDER_REF.label();
        m_tooltip = Language.getText("OrderRef_Tip");
    }

    @Override
    public void configure(AppContext env, Layout group, int id)
    {
        super.configure(env, group, id);

        // The follow-up task is deferred through runLater rather than run inline during configure.
        AdjustmentSettings.runLater(new ReverseOrderHotkey(this, env));
    }

    //**********************************************************************************
    // Editing
    //**********************************************************************************

    @Override
    public void applyValue(BasicTable table, Object rows, Object value)
    {
        // The superclass stores the value first, so the refreshed combo sees the new order
        // reference.
        super.applyValue(table, rows, value);

        dialog.refresh();
    }

    static AllocationCombo setDialog(OrderRefColumn orderRefColumn, AllocationCombo allocationCombo) {
        // Stores and returns the combo in one step for callers in the same package.
        return orderRefColumn.dialog = allocationCombo;
    }

    static AllocationCombo getDialog(OrderRefColumn orderRefColumn) {
        return orderRefColumn.dialog;
    }
}
