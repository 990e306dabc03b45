/*
 * Combo-rendered attribute column for the customer account. init schedules a CustomerAccountSetup
 * to run later through invokeLater. The static setDialog and getDialog read and write the column's
 * AllocationCombo, which stays null until setDialog runs.
 */
package jcolumn;

import javax.swing.SwingConstants;

import feature.oats.dialog.AllocationCombo;

import norrivio.attribs.CustomerAccount;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class CustomerAccountColumn extends AttributeColumn implements DontObfuscate {

    /**
     * Transient, so it is not kept when the column is serialized and must be set again afterwards.
     */
    private transient AllocationCombo dialog;

    CustomerAccountColumn() {
        super(CustomerAccount.INSTANCE, CandlestickRenderer.COMBO);
        m_alignment = SwingConstants.RIGHT;
        m_width = 24;
        m_tooltip = trader.common.tag.Tags.CUSTOMER_ACCOUNT.getText();
    }

    @Override
    public void init(AppContext client, Layout layout, int colId) {
        super.init(client, layout, colId);
        AdjustmentSettings.invokeLater(new CustomerAccountSetup(this));
    }

    static AllocationCombo setDialog(CustomerAccountColumn column, AllocationCombo dialog) {
        column.dialog = dialog;
        return dialog;
    }

    static AllocationCombo getDialog(CustomerAccountColumn column) {
        return column.dialog;
    }

}
