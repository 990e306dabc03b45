package jclient.login;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Start-up checks of the login frame: whether the user accepts the terms of use, and the class
 * path to show in the usage text.
 */
public class LoginStatus {
    private static Boolean accepted;

    /**
     * Asks the user once per run to accept the terms of use. Without a screen there is nobody to
     * ask, and the terms count as not accepted.
     */
    public static synchronized boolean isAccepted() {
        if (accepted == null) {
            if (GraphicsEnvironment.isHeadless()) {
                accepted = Boolean.FALSE;
            } else {
                int answer = JOptionPane.showConfirmDialog(null, Language.get("Terms_And_Conditions"),
                        Language.get("Login"), JOptionPane.YES_NO_OPTION);
                accepted = Boolean.valueOf(answer == JOptionPane.YES_OPTION);
            }
        }
        return accepted.booleanValue();
    }

    public static String getClasspath() {
        return System.getProperty("java.class.path");
    }
}
