/*
 * Listens for action events and commits the owning input field through InputField.commit each time
 * one arrives.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final InputField owner;

    ActionForwarder(InputField owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        InputField.commit(owner);
    }
}
