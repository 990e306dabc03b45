package jclient;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.Tags;

/**
 * The refresh button of a tab header: reloads the tab's table at once.
 */
class RefreshAction extends TradeAction {
    final TabHeaderPanel owner;

    RefreshAction(TabHeaderPanel owner, IconCatalog icon) {
        super(Tags.REFRESH, icon);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        TabHeaderPanel.getTab(owner).refresh(false);
    }
}
