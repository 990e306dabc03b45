/*
 * Forwards every action event to CommandPanel.execute for the owning panel; the event itself is
 * not used.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTriggerListener implements ActionListener {
    final CommandPanel owner;

    ActionTriggerListener(CommandPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        CommandPanel.execute(owner);
    }
}
