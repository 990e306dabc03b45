package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconCatalog;

class RefreshAction extends TraderAction {
    final AccountSelector owner;

    RefreshAction(AccountSelector owner, IconCatalog descriptor) {
        super(descriptor);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        owner.refreshList();
    }
}
