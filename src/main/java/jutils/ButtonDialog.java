package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** An OK / Cancel dialog with one more button, added by addButton, that calls on3dButn. */
public class ButtonDialog extends BaseDialog {

    private JButton extraButton;

    public ButtonDialog(Object owner) {
        super(owner);
    }

    public ButtonDialog(Object owner, boolean modal) {
        super(owner, modal);
    }

    /** Adds the extra button before OK; a second call only relabels it. */
    public void addButton(String label) {
        if (extraButton != null) {
            setExtraButtonLabel(label);
            return;
        }
        extraButton = new JButton(label);
        extraButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                on3dButn();
            }
        });
        getButtonPanel().add(extraButton, 0);
    }

    public JButton getExtraButton() {
        return extraButton;
    }

    public void setExtraButtonLabel(String label) {
        if (extraButton != null) {
            extraButton.setText(label);
        }
    }

    /** What the extra button does. */
    public void on3dButn() {
    }

    /** Lays out the dialog after the content and buttons are set, and sizes it. */
    public void finishLayout() {
        initDialog();
        pack();
    }
}
