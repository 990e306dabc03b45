package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a row of the account settings panel when its button is pressed.
 */
class AddButtonListener implements ActionListener
{
    final AccountSettingsPanel panel;

    AddButtonListener(AccountSettingsPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.onAdd();
    }
}
