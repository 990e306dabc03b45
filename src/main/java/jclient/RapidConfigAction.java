package jclient;

import java.awt.event.ActionEvent;

import jtoolbar.ToolbarItem;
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

    /**
     * A toolbar entry of the action: its icon alone, or with the action's title beside it.
     */
    ToolbarItem toToolbarItem( boolean iconOnly )
    {
        ToolbarItem item = new ToolbarItem( this, getToolbarIcon(), getTitle() );
        if ( !iconOnly )
            item.setText( getTitle() );
        return item;
    }
}
