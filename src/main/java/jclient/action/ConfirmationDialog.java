package jclient.action;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.AppContext;

import ji18n.Language;

/**
 * Dialog that shows a text for the user to read and confirm. It is created once and opened again
 * with new text each time.
 */
public class ConfirmationDialog extends JDialog {
    private final AppContext client;
    private final JTextArea textArea = new JTextArea(12, 40);

    public ConfirmationDialog(JFrame frame, AppContext client) {
        super(frame, Language.get("Confirmation"), true);
        this.client = client;
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
    }

    public AppContext getClient() {
        return client;
    }

    /**
     * Shows the text, scrolled to its start, centred on the owner.
     */
    public void open(String text) {
        textArea.setText(text == null ? "" : text);
        textArea.setCaretPosition(0);
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
