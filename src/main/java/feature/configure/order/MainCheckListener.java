package feature.configure.order;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The main option box changed: the main-option hint follows it.
 */
class MainCheckListener implements ChangeListener {
    final OrderPanel panel;

    MainCheckListener(OrderPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        OrderPanel.refreshHints(panel);
    }
}
