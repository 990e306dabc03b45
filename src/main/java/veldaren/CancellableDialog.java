/*
 * A modal dialog whose cancel button and Escape key share one listener built around the dialog.
 * The constructor never adds the button to any container, so subclasses reach it through
 * getCancelButton to lay it out, and they supply onCancel.
 */
package veldaren;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * A dialog with a cancel button; the button and Escape run onCancel.
 */
public abstract class CancellableDialog extends JDialog {
    private final JButton cancelButton = new JButton();

    protected CancellableDialog(final Frame owner, final String title, final String cancelText) {
        super(owner, title, true);
        cancelButton.setText(cancelText);
        final CancelButtonListener listener = new CancelButtonListener(this);
        cancelButton.addActionListener(listener);
        // WHEN_IN_FOCUSED_WINDOW lets Escape fire while focus is on any component in the dialog,
        // not only on the root pane.
        getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** What cancelling does. */
    protected abstract void onCancel();
}
