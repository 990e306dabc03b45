package jclient;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class ToolbarAction extends TradeAction   {

    // refs
    final OrderTicket owner;

    // methods
    ToolbarAction( OrderTicket aOwner, MenuTag aName, IconCatalog aIcon ) {
        super( aName, aIcon );
        owner = aOwner;
    }

    @Override
    public void perform(ActionEvent aEvent ) {
        // Looks up the default action at click time, so a changed default takes effect without
        // recreating this action.
        OrderTicket.getSettings(owner).getActionSet().getPrimaryAction().actionPerformed(aEvent);
    }

}
