package veldaren;

/**
 * Puts the focus in the quantity field of the scale order dialog, with its text selected, once
 * the dialog shows.
 */
class RequestTarget implements Runnable {
    final ScaleOrderDialog dialog;

    RequestTarget(final ScaleOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        final javax.swing.JTextField field = ScaleOrderDialog.getQuantityField(dialog);
        field.requestFocusInWindow();
        field.selectAll();
    }
}
