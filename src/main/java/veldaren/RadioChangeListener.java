package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * The item combo of the short sale panel can be used only while the item option is chosen;
 * choosing it puts the focus in the combo.
 */
class RadioChangeListener implements ItemListener {
    final ShortSalePanel panel;
    final OrderTicket ticket;

    RadioChangeListener(final ShortSalePanel panel, final OrderTicket ticket) {
        this.panel = panel;
        this.ticket = ticket;
    }

    public void itemStateChanged(final ItemEvent e) {
        final boolean itemChosen = ShortSaleOptions.getItemOption(ShortSalePanel.getOptions(panel)).isSelected();
        final JComboBox combo = ShortSalePanel.getItemCombo(panel);
        combo.setEnabled(itemChosen);
        combo.setEditable(itemChosen);
        if (itemChosen && e.getStateChange() == ItemEvent.SELECTED) {
            combo.requestFocusInWindow();
        }
    }
}
