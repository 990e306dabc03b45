package trader.order.entry;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes a field of the cross panel when the state of its document changes.
 */
class FieldRefreshListener implements ChangeListener {
    final CrossOrderPanel owner;
    final JTextField field;

    FieldRefreshListener(CrossOrderPanel owner, JTextField field) {
        this.owner = owner;
        this.field = field;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        CrossOrderPanel.callRefreshField(owner, field);
    }
}
