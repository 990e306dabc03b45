package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action reloads the dialog's fields, and the event itself is ignored.
 */
class ReloadActionListener implements ActionListener {
    final FieldSource dialog;

    ReloadActionListener(FieldSource dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        FieldSource.reload(dialog);
    }
}
