package jclient.login;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tags;

/**
 * Notice shown at the bottom of the login window.
 */
public class LoginNotice {
    public static JComponent createPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(Tags.LOGIN_NOTE.getText()), BorderLayout.CENTER);
        return panel;
    }
}
