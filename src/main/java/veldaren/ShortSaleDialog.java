/*
 * Builds and runs a modal ticket for a short sale slot: the slot's panel on top, the size field in
 * the middle, OK and Cancel below. OK first asks the panel whether its input is valid, then has
 * the panel write itself through onOK. Only when that succeeds is confirmed set and the dialog
 * closed. Because the dialog is modal, isConfirmed gives the outcome once showing it returns.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;
import jclient.ShortSaleSlot;
import jutils.AdjustmentSettings;
import trader.common.FilterException;
import trader.common.document.AmountDocument;

/**
 * The modal short sale ticket: the short sale panel of a slot, the size, and OK and Cancel. OK
 * writes the panel into the slot when its input is valid; a size error keeps the dialog open.
 */
class ShortSaleDialog extends JDialog {
    private final ShortSalePanel panel;
    private boolean confirmed = false;

    ShortSaleDialog(final Frame owner, final OrderTicket ticket, final ShortSaleSlot slot,
            final AmountDocument sizeField) {
        // The title is the first entry of the ticket labels; true makes the dialog modal.
        super(owner, OrderTicket.getLabels()[0][0], true);
        // Closing the window behaves like Cancel: it disposes and leaves confirmed false.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        panel = new ShortSalePanel(ticket, slot, sizeField, null);
        final JPanel sizeRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sizeRow.add(new JLabel(Language.get("Quantity") + ":"));
        // Adding the field here takes it out of any container that held it before.
        sizeRow.add(sizeField);
        final JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> onOk());
        final JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(e -> dispose());
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        final JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        content.add(panel, BorderLayout.NORTH);
        content.add(sizeRow, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // Enter anywhere in the dialog runs onOk through the OK button.
        getRootPane().setDefaultButton(ok);
        // pack comes first so that centring over the owner uses the final size.
        pack();
        setLocationRelativeTo(owner);
    }

    boolean isConfirmed() {
        return confirmed;
    }

    private void onOk() {
        if (!panel.isInputValid()) {
            // Invalid input keeps the dialog open without a message from here.
            return;
        }
        try {
            panel.onOK();
        } catch (final FilterException e) {
            // The filter's message is shown over this dialog, and returning keeps it open with
            // confirmed still false.
            AdjustmentSettings.showMessage(this, e.getMessage());
            return;
        }
        confirmed = true;
        dispose();
    }
}
