package jutils;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Dialogs that show longer texts. */
public class Dialogs {

    /** Shows the text in a scrollable message dialog with the title; headless runs log it. */
    public static void showMessage(String title, String text) {
        AdjustmentSettings.log(title + ": " + text);
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        JTextArea area = new JTextArea(AdjustmentSettings.nullToEmpty(text), 20, 60);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        JOptionPane.showMessageDialog(null, new JScrollPane(area), title, JOptionPane.INFORMATION_MESSAGE);
    }
}
