package feature.configure.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The netting option box changed: the hints are shown or hidden again, as for the other option boxes.
 */
class ClearingComparator implements ChangeListener {
    final OrderPanel panel;

    ClearingComparator(OrderPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        OrderPanel.refreshHints(panel);
    }
}
