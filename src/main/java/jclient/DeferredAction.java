/*
 * Runnable that, when run, hands its deep record to the static subscription check.
 */
package jclient;

class DeferredAction implements Runnable
{   
    final DeepRecord target;
    
    DeferredAction( DeepRecord target )
    { this.target = target; }
    
    public void run()
    { DeepRecord.runCheckSubscription( target ); }
}
