/*
 * Forwards every action event to CommandPanel.runCommand for the panel given at construction; the
 * event itself is ignored.
 */
package cybezo.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCallbackListener implements ActionListener {

    final CommandPanel owner;

    ActionCallbackListener(CommandPanel o) {
        owner = o;
    }

    public void actionPerformed(ActionEvent e) {
        CommandPanel.runCommand(owner);
    }
}
