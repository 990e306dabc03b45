package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action, such as a change of the blotter's filter, reloads the blotter panel's orders; the event
 * itself is ignored.
 */
class ReloadActionListener implements ActionListener {
    final BlotterPanel dialog;

    ReloadActionListener(BlotterPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        dialog.reload();
    }
}
