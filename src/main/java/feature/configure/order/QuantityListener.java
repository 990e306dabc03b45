package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every edit of the quantity field tells the panel's change listener the quantity again.
 */
class QuantityListener implements DocumentListener {
    final OrderSettingsPanel panel;

    QuantityListener(OrderSettingsPanel panel) {
        this.panel = panel;
    }

    public void insertUpdate(DocumentEvent e) {
        OrderSettingsPanel.notifyQuantity(panel);
    }

    public void removeUpdate(DocumentEvent e) {
        OrderSettingsPanel.notifyQuantity(panel);
    }

    public void changedUpdate(DocumentEvent e) {
        OrderSettingsPanel.notifyQuantity(panel);
    }
}
