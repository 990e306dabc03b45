package jalrorio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Dialog in which the user edits the parameters of a combination strategy. A read-only dialog
 * only shows a combination that exists already; its legs are applied as they are.
 */
@SuppressWarnings("serial")
public class StrategyDialog extends JDialog {
    private final StrategyPanel panel = new StrategyPanel();
    private final boolean readOnly;
    private boolean accepted;

    public StrategyDialog(Frame owner, String title, boolean readOnly) {
        super(owner, title, true);
        this.readOnly = readOnly;
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(new DialogActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        panel.setEnabled(!readOnly);
        pack();
    }

    public StrategyPanel getPanel() {
        return panel;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** Whether the user closed the dialog with OK. */
    public boolean isAccepted() {
        return accepted;
    }

    /** The OK button: accepts the parameters and closes the dialog. */
    static void handleAction(StrategyDialog dialog) {
        dialog.accepted = true;
        dialog.setVisible(false);
        dialog.dispose();
    }
}
