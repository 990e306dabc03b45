/*
 * Load callback that, once an instrument has loaded, removes itself as a tag from the contract,
 * registers the delegate with the contract's load notifier, and schedules a follow-up task five
 * seconds later whose handle is kept in the instrument's loadCheckTask. Errors pass straight to
 * the delegate.
 */
package jclient;

import jutils.thread.TypeTask;
import trader.common.data.PositionCallback;

class TimedSubscriber implements PositionCallback
{    
    final PositionCallback delegate;
            
    final Instrument2 instrument;
    
    TimedSubscriber( Instrument2 instrument, 
        PositionCallback delegate )
    {  
        this.instrument = instrument;
        this.delegate = delegate;
    }
    
    public void onLoaded( final Instrument2 contract )
    { 
        contract.removeTag( ( Object )this );                
        
        contract.getLoadNotifier().addCallback(
            this.delegate );                                
            
        // Schedule a delayed follow-up task
        instrument.loadCheckTask = TypeTask.schedule( 
            5000, new ToolbarSettings( this, contract, this ) );
    }
         
    public void onError( String message )
    { delegate.onError( message ); }
}
