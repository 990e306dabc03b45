package jclient;

import java.awt.event.ActionEvent;

import feature.selector.SelectorFeature;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarPanel;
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

    /**
     * The page's toolbar: a docked toolbar (of kind 0, as the main toolbar) holding this action as
     * its default entry, with the title beside the icon unless iconOnly. It is shown while the
     * selector feature is enabled.
     */
    ToolbarPanel toToolbarPanel( boolean iconOnly, SelectorFeature feature ) {
        ToolbarItem item = new ToolbarItem( JtsToolbar.DEFAULT_BUTTON.getKey(), this, getToolbarIcon(), getTitle() );
        if ( !iconOnly )
            item.setText( getTitle() );
        JtsToolbar bar = new JtsToolbar( 0 );
        bar.add( item );
        ToolbarPanel panel = new ToolbarPanel( bar );
        panel.setDocked( true );
        panel.setVisible( AppContext.getInstance().getSelector().isEnabled( feature ) );
        return panel;
    }

}
