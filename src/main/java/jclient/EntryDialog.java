package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * A dialog in which the user enters a symbol for an editor. On OK (ResetDialogTask) the dialog
 * closes and the editor, when it waits for an entry, applies the entry and selects its item
 * again; otherwise the user is told that the symbol is not defined and may enter another.
 */
class EntryDialog extends JDialog {

    /** What the entry of the dialog is for. */
    interface Editor {
        /** True while the editor waits for an entry. */
        boolean isPending();

        /** Takes the text of the entry. */
        void apply(JTextField entry);

        /** Selects the item again; scroll tells whether the view moves to it. */
        void select(Object selection, boolean scroll);
    }

    private final TradingMenu ownerFrame;

    private final Editor editor;

    private final Object selection;

    private final String details;

    private final JTextField entry = new JTextField(12);

    EntryDialog(TradingMenu ownerFrame, String title, Editor editor, Object selection, String details) {
        super(ownerFrame.getWindow(), title, false);
        this.ownerFrame = ownerFrame;
        this.editor = editor;
        this.selection = selection;
        this.details = details;
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> SwingUtilities.invokeLater(new ResetDialogTask(this)));
        entry.addActionListener(e -> SwingUtilities.invokeLater(new ResetDialogTask(this)));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        getContentPane().add(entry, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    static Editor getEditor(EntryDialog dialog) {
        return dialog.editor;
    }

    static JTextField getEntry(EntryDialog dialog) {
        return dialog.entry;
    }

    static Object getSelection(EntryDialog dialog) {
        return dialog.selection;
    }

    static TradingMenu getOwnerFrame(EntryDialog dialog) {
        return dialog.ownerFrame;
    }

    /** The name the message about an undefined symbol shows. */
    static String getDetails(EntryDialog dialog) {
        return dialog.details;
    }
}
