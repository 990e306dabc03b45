/*
 * Shows a modal dialog over the owner frame that holds the hotkey list panel of a manager, with
 * buttons to delete the selected binding and to close.
 */
package pelbetec;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ji18n.Language;

/**
 * The dialog in which the user sets the hotkeys of a window kind.
 */
public class HotkeySettingsDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final HotkeyListPanel m_list;

    public HotkeySettingsDialog(Frame owner, HotkeyMgr mgr, HotkeyAction[] actions) {
        super(owner, Language.get("Hotkeys"), true);
        // The title-bar close does nothing by itself, so closing that way is left to the listener
        // added next.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new HotkeySettingsCloseListener(this));
        m_list = new HotkeyListPanel(mgr, actions);
        JButton remove = new JButton(Language.get("Delete"));
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Asks for confirmation first and does nothing when no binding is selected.
                m_list.removeSelected();
            }
        });
        JButton close = new JButton(Language.get("Close"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onClose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(remove);
        buttons.add(close);
        getContentPane().add(m_list, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * The list panel changes the manager as each binding is made or removed, so closing has
     * nothing to apply and only disposes the dialog.
     */
    void onClose() {
        dispose();
    }
}
