package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The order type, side or time in force changed: the hints, which depend on the type and the time
 * in force, are shown or hidden again.
 */
class ClearingActionHandler implements ActionListener {
    final OrderPanel panel;

    ClearingActionHandler(OrderPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        OrderPanel.refreshHints(panel);
    }
}
