package jalrotor;

import trader.common.factory.WindowController;

class StateFactory extends WindowController {
    final AccountWindowFactory owner;

    StateFactory(AccountWindowFactory owner) {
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
