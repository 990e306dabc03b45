package jclient;

import java.awt.event.ActionEvent;

import jcolumn.Layout;
import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Toolbar action of the rapid order entry panel that hides the panel: the layout's speed settings
 * no longer show it, and the pages of the layout are rebuilt without it.
 */
class HideRapidAction extends TradeAction
{
    final OrderTicket owner;

    HideRapidAction( OrderTicket owner, MenuTag menu, IconCatalog icon )
    {
        super( menu, icon );
        this.owner = owner;
    }

    @Override
    public void performAction( ActionEvent e )
    {
        Layout layout = OrderTicket.getSpeedPanelLayout( owner );
        layout.getSpeedSettings().hide();
        layout.fireLayoutChanged();
    }
}
