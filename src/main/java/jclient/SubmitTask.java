/*
 * Runnable that passes the request's selections, with the owning component's selection options, to
 * that component's selection processor; any exception is logged instead of escaping run.
 */
package jclient;

import pelbetec.selection.SelectionContext;
import jutils.AdjustmentSettings;

class SubmitTask implements Runnable
{  
    final SelectionContext request;
    final MenuSelectionListener owner;

    SubmitTask( MenuSelectionListener listener, SelectionContext request )
    { 
        this.owner = listener;
        this.request = request; 
    }    
    
    public void run()
    {         
        try 
        {
            owner.owner.getSelectionProcessor().process( request.getSelections(), owner.owner.getSelectionOptions() );
        } 
        catch (Exception ex) { AdjustmentSettings.logException( ex ); }    
    }    
}
