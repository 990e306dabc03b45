/*
 * OK/cancel dialog that hosts an AccountSettingsPanel for the given map under a localized title,
 * then sizes itself and places itself on screen; confirming runs the panel's onOk.
 */
package jalrotor;

import javax.swing.JComponent;
import javax.swing.JFrame;

import ji18n.Language;

import jutils.MapOfStrings;
import jutils.OkCancelDialog;

public class DefaultAccountSettingsDialog extends OkCancelDialog {

    private AccountSettingsPanel appPanel;

    public DefaultAccountSettingsDialog(JFrame parent, MapOfStrings map) {
        super(parent);
        appPanel = new AccountSettingsPanel(map);
        setTitle(Language.getString("Default_Account_Settings"));
        setContent((JComponent) appPanel);
        pack();
        placeOnScreen();
    }

    @Override
    public boolean onOk() {
        // The panel's return value is ignored, and OK is always accepted.
        appPanel.onOk();
        return true;
    }
}
