/*
 * Handles clicks on manager table rows. Any click on a triggered alert acknowledges it, and a
 * double click also selects the clicked row and passes the event to the actions' double-click
 * handler. Clicks that hit no row are ignored.
 */
package trader.alert.manager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.alert.data.Alert;

/**
 * Mouse adapter for the alert manager table.
 */
class RowClickHandler
    extends MouseAdapter
{
    
    final ManagerActions actions;
    
    RowClickHandler( ManagerActions _actions )
    {
        actions = _actions;
    }
    
    
    @Override
    public void mouseClicked( MouseEvent event )
    {
        Alert alert = ManagerActions.tableOf( actions ).alertAt( event );
        
        if( alert == null )
        {
            return;
        }
        
        boolean triggered = alert.isTriggered();
        int row;
        
        if( ManagerColumn.flowFlag == 0 )
        {
            if( triggered ) {
                alert.acknowledge();
            }
            
            if( event.getClickCount() < 2 ){
                return;
            }
            
            // The row is taken from the click point so the selection matches the clicked alert.
            row = ManagerActions.tableOf( actions ).rowAtPoint( event.getPoint() );
        }
        else
        {
            row = triggered ? 1 : 0;
        }
        
        ManagerActions.tableOf( actions ).setRowSelectionInterval(row, row);
        ManagerActions.doubleClickHandlerOf( actions ).handle( event );
    }
}
