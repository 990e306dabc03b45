/*
 * Context listener that forces a refresh when the new context is a TabFrame; a null context or any
 * other type is ignored.
 */
package jclient;

import trader.common.ContextListener;
import trader.tab.TabFrame;

class PcTabRefresher implements ContextListener 
{    
    final TableView host;
    
    PcTabRefresher( TableView host )
    { this.host = host; }
    
    public void contextChanged( UpdateContext ctxt )
    {
        if ( ctxt == null ) {return;}

        if ( !(ctxt instanceof TabFrame) )
        {return;}

        TabFrame tab = ( TabFrame )ctxt;

        tab.forceRefresh();
    }    
}
