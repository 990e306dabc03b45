package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edits the selected row of the account settings panel when its button is pressed.
 */
class EditButtonListener implements ActionListener
{
    final AccountSettingsPanel panel;

    EditButtonListener(AccountSettingsPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.onEdit();
    }
}
