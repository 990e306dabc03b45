package jutils;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/** JOptionPane message dialogs with logging; headless runs only log. */
public class BOptionPane {

    /** Shows the message; the type is JOptionPane's (1 is INFORMATION_MESSAGE). */
    public static void showMessageDialog(Component parent, String message, int messageType) {
        AdjustmentSettings.log("Message dialog: " + message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(parent, message, "Message", messageType);
        }
    }
}
