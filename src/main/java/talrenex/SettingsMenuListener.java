/*
 * Each time its menu is selected, that is opened, calls ExecController.updateSettingsMenu for the
 * owning controller.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuSelectionAdapter;

class SettingsMenuListener extends
MenuSelectionAdapter {
    final ExecController owner;

    SettingsMenuListener(ExecController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        ExecController.updateSettingsMenu(owner);
    }
}
