package veldaren;

/**
 * Leaving a field of the scale order dialog updates the dialog from the field: the dialog's
 * EditorFocusAdapter, under the name the dialog creates it by.
 */
class FieldFocusHandler extends EditorFocusAdapter {
    FieldFocusHandler(final ScaleOrderDialog dialog) {
        super(dialog);
    }
}
