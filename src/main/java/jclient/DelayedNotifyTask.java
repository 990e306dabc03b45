/*
 * Runnable that, when run, triggers the notify counter's delayed notification for its view.
 */
package jclient;

class DelayedNotifyTask implements Runnable 
{     
    final NotifyCounter view;
    
    DelayedNotifyTask( NotifyCounter view )
    { this.view = view; }
    
    public void run()
    { NotifyCounter.runDelayedNotify( view ); }
}
