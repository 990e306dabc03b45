package jutils;

import java.awt.Font;

import javax.swing.JLabel;

/** A label of information text, in bold when it is a heading. */
public class InfoLabel extends JLabel {

    public InfoLabel(String text, boolean bold) {
        super(text);
        if (bold) {
            setFont(getFont().deriveFont(Font.BOLD));
        }
    }
}
