/*
 * Toolbar action that refreshes the history page it was built for.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.IconCatalog;

@SuppressWarnings("serial")
class RefreshAction extends TradeAction
{
    final HistoryPage target;

    RefreshAction(HistoryPage target, MenuTag tag, IconCatalog icon)
    {
        super(tag, icon);
        this.target = target;
    }

    @Override
    public void performAction(ActionEvent e)
    {
        target.refresh();
    }
}
