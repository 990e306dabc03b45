/*
 * Action listener that ignores the event's details and, on each action, has OrderPanel refresh
 * hints for the panel given at construction.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that forwards to
 * {@link OrderPanel#refreshHints(OrderPanel)}
 */
class ForwardingActionListener implements ActionListener {
    /**
     * Panel passed to refreshHints on every event; fixed once by the constructor.
     */
    final OrderPanel target;

    ForwardingActionListener(OrderPanel target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent ev) {
        OrderPanel.refreshHints(target);
    }
}
