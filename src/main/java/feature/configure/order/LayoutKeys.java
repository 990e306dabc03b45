package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new currency of the total value: the panel's change listener is told the total value again.
 */
class LayoutKeys implements ActionListener {
    final OrderSettingsPanel panel;

    LayoutKeys(OrderSettingsPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        OrderSettingsPanel.notifyTotalValue(panel);
    }
}
