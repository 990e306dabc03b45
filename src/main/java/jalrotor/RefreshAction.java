package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconCatalog;

class RefreshAction extends TraderAction {
    final AccountSelector owner;

    RefreshAction(AccountSelector owner, IconCatalog descriptor) {
        this.owner = owner;
        super(descriptor);
    }

    @Override
    public void perform(ActionEvent e) {
        AccountSelector.refreshList(owner);
    }
}
