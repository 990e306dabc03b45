/*
 * Passes each menu-selected event to ExecController.updateMenu with the controller given at
 * construction.
 */
package talrenex;

import javax.swing.event.MenuEvent;

class MenuHandler extends veldaren.MenuAdapter {

    final ExecController outer;

    MenuHandler(ExecController outer) {
        this.outer = outer;
    }

    @Override
    public void menuSelected(MenuEvent menuEvent) {
        ExecController.updateMenu(this.outer);
    }
}
