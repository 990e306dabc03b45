/*
 * Refreshes the controller's view on every ChangeEvent, whatever its source.
 */
package talrenex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements
ChangeListener {
    final ExecController owner;

    StateChangeListener(ExecController owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.refreshView();
    }
}
