/*
 * Each time its menu is selected, that is opened, calls ExecController.updateViewMenu for the
 * owning controller.
 */
package talrenex;

import javax.swing.event.MenuEvent;

import veldaren.MenuSelectionAdapter;

class ViewMenuListener
extends
MenuSelectionAdapter {
    final ExecController owner;
    
    ViewMenuListener(ExecController owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void menuSelected(MenuEvent e) {
        ExecController.updateViewMenu(owner);
    } // menuSelected

} // ViewMenuListener
