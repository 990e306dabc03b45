package com.ib.chart.settings.gui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.tag.Tags;

/**
 * The total row under the composite contract table: the amount the composite is charted for and
 * what that amount counts (type 0 a quantity of the composite, type 1 a money amount).
 */
public class CompositeTotalPanel extends JPanel
{
    private static final int COLUMNS = 10;
    private final JTextField amountField = new JTextField(COLUMNS);
    private final JComboBox<String> typeCombo = new JComboBox<String>(new String[] {Tags.QUANTITY.getText(), Tags.AMOUNT.getText()});

    public CompositeTotalPanel(GraphSettingsPanel owner, ActionListener listener)
    {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(Tags.AMOUNT.getText()));
        add(amountField);
        add(typeCombo);
        if (listener != null)
        {
            amountField.addActionListener(listener);
            typeCombo.addActionListener(listener);
        }
    }

    /** Shows the stored amount in the panel. */
    public static void setAmount(CompositeTotalPanel panel, double amount)
    {
        panel.amountField.setText(amount == (long) amount ? Long.toString((long) amount) : Double.toString(amount));
    }

    /** @return the typed amount, or Double.MAX_VALUE when it is not a number */
    public static double getAmount(CompositeTotalPanel panel)
    {
        try
        {
            return Double.parseDouble(panel.amountField.getText().trim());
        }
        catch (NumberFormatException e)
        {
            return Double.MAX_VALUE;
        }
    }

    public static void setAmountType(CompositeTotalPanel panel, int amountType)
    {
        if (amountType >= 0 && amountType < panel.typeCombo.getItemCount())
        {
            panel.typeCombo.setSelectedIndex(amountType);
        }
    }

    public static int getAmountType(CompositeTotalPanel panel)
    {
        return panel.typeCombo.getSelectedIndex();
    }

    /** A read-only panel shows the amount and type without letting them change. */
    public static void setReadOnly(CompositeTotalPanel panel, boolean readOnly)
    {
        panel.amountField.setEditable(!readOnly);
        panel.typeCombo.setEnabled(!readOnly);
    }
}
