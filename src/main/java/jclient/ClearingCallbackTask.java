/*
 * Runnable that selects one row, by index, in a clearing row selector when it runs, so the
 * selection can be queued and made later rather than at once.
 */
package jclient;

import feature.clearing.ClearingRowSelector;

class ClearingCallbackTask implements Runnable
{    
    final ClearingRowSelector clearing;
    
    final int index;
    
    final QAHelper helper;
    
    ClearingCallbackTask( QAHelper helper, ClearingRowSelector clearing, int index )
    {
        this.helper = helper;
        this.clearing = clearing;;
        this.index = index;
    }

    public void run()
    {       
        clearing.selectRow( index );                        
    }            
}
