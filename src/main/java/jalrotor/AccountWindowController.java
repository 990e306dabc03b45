/*
 * Window controller that passes both the open-state query and the open request to the
 * AccountWindowFactory it was built with.
 */
package jalrotor;

import trader.common.factory.WindowController;

class AccountWindowController extends WindowController {
    final AccountWindowFactory owner;

    AccountWindowController(AccountWindowFactory owner) {
        this.owner = owner;
    }

    @Override
    public boolean isOpen() {
        return owner.isWindowOpen();
    }

    @Override
    public void open() {
        owner.showWindow();
    }
}
