package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in a field of the scale order dialog updates the dialog from the field.
 */
class FieldActionHandler implements ActionListener {
    final ScaleOrderDialog dialog;

    FieldActionHandler(final ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(final ActionEvent e) {
        ScaleOrderDialog.forwardEvent(dialog, e);
    }
}
