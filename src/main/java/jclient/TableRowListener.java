package jclient;

import jutils.AdjustmentSettings;
import trader.common.data.PositionCallback;

/**
 * Load callback for one row of the order table: when the instrument loads it finds the row's index
 * by key and stores the instrument there, and load errors are shown to the user.
 */
class TableRowListener implements PositionCallback
{
    final TickerRow rowKey;
        
    final OrderData table;

    TableRowListener( OrderData owner, TickerRow row )
    { 
        this.table = owner; 
        this.rowKey = row; 
    }
    
    public void onLoaded( final Instrument2 contract )
    {             
        // The index is looked up when the load arrives, so it reflects where the row sits in the
        // table at that moment.
        int i = table.indexOf( ( Object )rowKey );    

        table.setInstrument( i, contract );                
    }
    
    public void onError( String mesg )
    { AdjustmentSettings.showError( mesg ); }
}
