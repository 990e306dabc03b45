package veldaren;

import java.awt.event.FocusEvent;

/**
 * Leaving a field of the scale order dialog updates the dialog from the field: the dialog's
 * EditorFocusAdapter, under the name the dialog creates it by. A field that loses the focus as
 * the dialog closes changes nothing: the order's scale settings were applied, or dropped, by then.
 */
class FieldFocusHandler extends EditorFocusAdapter {
    FieldFocusHandler(final ScaleOrderDialog dialog) {
        super(dialog);
    }

    @Override
    public void focusLost(FocusEvent event) {
        if (owner.isVisible()) {
            super.focusLost(event);
        }
    }
}
