package jalrotor;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import jtoolbar.ToolbarItem;
import trader.action.TraderAction;
import trader.common.IconCatalog;

class RefreshAction extends TraderAction {
    final AccountSelector owner;

    RefreshAction(AccountSelector owner, IconCatalog descriptor) {
        super(descriptor);
        this.owner = owner;
    }

    /**
     * A toolbar button that runs this action, showing its icon and no text.
     */
    JComponent createComponent() {
        return new ToolbarItem(this, getToolbarIcon(), null);
    }

    @Override
    public void perform(ActionEvent e) {
        owner.refreshList();
    }
}
