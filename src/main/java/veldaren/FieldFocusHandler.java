package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving a field of the scale order dialog updates the dialog from the field.
 */
class FieldFocusHandler extends FocusAdapter {
    final ScaleOrderDialog dialog;

    FieldFocusHandler(final ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void focusLost(final FocusEvent e) {
        ScaleOrderDialog.forwardEvent(dialog, e);
    }
}
