/*
 * Each time its menu is selected, that is opened, calls ExecController.updateSelectMenu for the
 * owning controller.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuSelectionAdapter;

class SelectMenuListener extends
MenuSelectionAdapter {
    final ExecController owner;

    SelectMenuListener(ExecController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        ExecController.updateSelectMenu(owner);
    }
}
