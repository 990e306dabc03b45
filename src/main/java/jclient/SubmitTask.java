package jclient;

import pelbetec.selection.SelectionContext;
import jutils.AdjustmentSettings;

/**
 * Runnable that applies the request's selections through the owner's handler. Any exception is
 * logged, not rethrown.
 */
class SubmitTask implements Runnable
{  
    final SelectionContext request;
    final SelectionListener owner;

    SubmitTask( SelectionListener listener, SelectionContext request )
    { 
        this.owner = listener;
        this.request = request; 
    }    
    
    public void run()
    {         
        try 
        {
            TableView.getSelectionHandler( owner.owner ).applySelections( request.getSelections(), TableView.getSelectionTarget( owner.owner ) );
        } 
        catch (Exception ex) { AdjustmentSettings.logException( ex ); }    
    }    
}
