/*
 * Reacts to an action on the short sale panel's locate item combo by checking the item option
 * whenever the selected item has text. A null choice leaves the option as it is.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.AdjustmentSettings;

/**
 * Choosing a locate item in the short sale panel's combo chooses the item option.
 */
class ComboActionListener implements ActionListener {
    final ShortSalePanel panel;
    final OrderTicket ticket;

    ComboActionListener(final ShortSalePanel panel, final OrderTicket ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    public void actionPerformed(final ActionEvent e) {
        final Object item = ShortSalePanel.getItemCombo(panel).getSelectedItem();
        // The trimmed text is what gets tested, so spaces around an entry do not count as text.
        if (item != null && AdjustmentSettings.isNotEmpty(item.toString().trim())) {
            ShortSaleOptions.getItemOption(ShortSalePanel.getOptions(panel)).setSelected(true);
        }
    }
}
