package jclient;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu action that opens rapid configuration on the owning page. The event itself is not used.
 */
class RapidConfigAction extends TradeAction
{ 
    final BasePage owner;
    
    RapidConfigAction( BasePage owner, MenuTag menu, IconCatalog mgr )
    {
        super( menu, mgr ); 
        this.owner = owner;
    }

    
    @Override
    public void performAction( ActionEvent e )
    {   
        owner.onRapidConfiguration();                
    }
}
