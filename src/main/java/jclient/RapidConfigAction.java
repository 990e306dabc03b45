package jclient;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import jtoolbar.ToolbarItem;
import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

/**
 * Menu action that opens rapid configuration on the owning page. The event itself is not used.
 * Built for a panel inside the page (the order ticket), it acts on the page that holds the panel.
 */
class RapidConfigAction extends TradeAction
{ 
    final BasePage owner;
    private final Component panel;
    
    RapidConfigAction( BasePage owner, MenuTag menu, IconCatalog mgr )
    {
        super( menu, mgr ); 
        this.owner = owner;
        this.panel = owner;
    }

    RapidConfigAction( OrderTicket ticket, MenuTag menu, IconCatalog mgr )
    {
        super( menu, mgr );
        this.owner = null;
        this.panel = ticket;
    }

    
    @Override
    public void performAction( ActionEvent e )
    {   
        BasePage page = owner != null ? owner
            : (BasePage) SwingUtilities.getAncestorOfClass( BasePage.class, panel );
        if ( page != null )
            page.onRapidConfiguration();                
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
