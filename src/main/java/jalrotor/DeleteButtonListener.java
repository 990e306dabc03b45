package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the selected rows of the account settings panel when its button is pressed.
 */
class DeleteButtonListener implements ActionListener
{
    final AccountSettingsPanel panel;

    DeleteButtonListener(AccountSettingsPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.onDelete();
    }
}
