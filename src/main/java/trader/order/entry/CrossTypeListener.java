package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the cross type that the user chose, asking for confirmation where the type needs it.
 */
class CrossTypeListener implements ActionListener {
    final CrossOrderPanel owner;

    CrossTypeListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        CrossOrderPanel.callHandleTypeChange(owner, true);
    }
}
