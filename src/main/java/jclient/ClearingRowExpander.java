package jclient;

import feature.clearing.ClearingRowSelector;

/**
 * Expands or collapses the given row of the clearing table when run, as a click on it does.
 */
class ClearingRowExpander implements Runnable
{    
    final ClearingRowSelector clearing;
    
    final int index;
    
    final QAHelper helper;
    
    ClearingRowExpander( QAHelper helper, ClearingRowSelector clearing, int index )
    {
        this.helper = helper;
        this.clearing = clearing;
        this.index = index;
    }

    public void run()
    {       
        clearing.toggleRow( index );                        
    }            
}
