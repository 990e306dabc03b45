package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every edit of the total value field tells the panel's change listener the total value again.
 */
class TotalValueListener implements DocumentListener {
    final OrderSettingsPanel panel;

    TotalValueListener(OrderSettingsPanel panel) {
        this.panel = panel;
    }

    public void insertUpdate(DocumentEvent e) {
        OrderSettingsPanel.notifyTotalValue(panel);
    }

    public void removeUpdate(DocumentEvent e) {
        OrderSettingsPanel.notifyTotalValue(panel);
    }

    public void changedUpdate(DocumentEvent e) {
        OrderSettingsPanel.notifyTotalValue(panel);
    }
}
