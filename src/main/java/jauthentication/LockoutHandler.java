package jauthentication;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Tells the user that the account is locked out after too many failed sign-ins.
 */
public class LockoutHandler {

    /** Shows the message over the login window; call it on the Swing event thread. */
    public static void handleLockout(Component loginWindow) {
        JOptionPane.showMessageDialog(loginWindow, Language.get("Login_locked_out"), Language.get("Login"),
                JOptionPane.ERROR_MESSAGE);
    }
}
