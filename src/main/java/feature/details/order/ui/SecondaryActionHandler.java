package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hears the user's actions on a secondary control of the order form, such as an algo's preset
 * combo, and hands them on to the form's listener. Between beginUpdate and endUpdate the form
 * changes the control itself: actions then come from the program, not the user, and are dropped.
 * Update brackets may nest.
 */
public class SecondaryActionHandler implements ActionListener {

    private final ActionListener listener;
    private int updates;

    public SecondaryActionHandler(ActionListener listener) {
        this.listener = listener;
    }

    public void beginUpdate() {
        updates++;
    }

    public void endUpdate() {
        if (updates > 0) {
            updates--;
        }
    }

    public boolean isUpdating() {
        return updates > 0;
    }

    public void actionPerformed(ActionEvent e) {
        if (!isUpdating()) {
            listener.actionPerformed(e);
        }
    }
}
