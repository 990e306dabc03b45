package feature.configure.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The stop option box changed: the hints are shown or hidden again, as for the other option boxes.
 */
class ClearingCallbackImpl implements ChangeListener {
    final OrderPanel panel;

    ClearingCallbackImpl(OrderPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        OrderPanel.refreshHints(panel);
    }
}
