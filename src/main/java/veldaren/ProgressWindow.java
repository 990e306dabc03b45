/*
 * Builds the window's content once at construction, from the optional cancel action; showTitled
 * then sets the title, sizes and places the window and shows it. The dialog is modeless, so
 * showing it does not block the caller. The button and the window's close box both run the same
 * cancel action.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * A small window over its owner that shows a running task: a moving progress bar and a button
 * for the cancel action. Closing the window also cancels.
 */
public class ProgressWindow extends JDialog {
    private final Action cancelAction;

    public ProgressWindow(final Frame owner, final Action cancelAction) {
        super(owner, false);
        this.cancelAction = cancelAction;
        build();
    }

    public ProgressWindow(final Dialog owner, final Action cancelAction) {
        super(owner, false);
        this.cancelAction = cancelAction;
        build();
    }

    private void build() {
        final JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        final JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(bar, BorderLayout.CENTER);
        // With a null cancel action, no button row is added and closing the window runs nothing.
        if (cancelAction != null) {
            final JPanel buttons = new JPanel();
            buttons.add(new JButton(cancelAction));
            content.add(buttons, BorderLayout.SOUTH);
        }
        setContentPane(content);
        // The close box does not hide the window; it only runs the cancel action in the listener
        // below.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(final java.awt.event.WindowEvent e) {
                if (cancelAction != null) {
                    cancelAction.actionPerformed(new java.awt.event.ActionEvent(ProgressWindow.this,
                            java.awt.event.ActionEvent.ACTION_PERFORMED, null));
                }
            }
        });
    }

    /** Shows the window with the title, centred on its owner. */
    public void showTitled(final String title) {
        setTitle(title);
        // Packing comes before placing, so that centring on the owner uses the window's packed
        // size.
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
