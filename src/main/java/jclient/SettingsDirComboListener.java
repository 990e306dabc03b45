/*
 * Passes each action event it receives on to LoginWindow.callOnDirSelected for the login window it
 * was built with.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDirComboListener
    implements ActionListener
{

    final LoginWindow window;

    SettingsDirComboListener(LoginWindow loginWindow)
    {
        super();
        window = loginWindow;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The event itself is not passed on.
        LoginWindow.callOnDirSelected(window);
        return;
    }
}
