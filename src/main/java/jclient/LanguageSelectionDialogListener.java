package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The language button and a click on the language flags of the login window open the language
 * selection.
 */
class LanguageSelectionDialogListener extends MouseAdapter implements ActionListener {
    final LoginWindow window;

    LanguageSelectionDialogListener(LoginWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        LoginWindow.callOnSelectLanguage(window);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        LoginWindow.callOnSelectLanguage(window);
    }
}
