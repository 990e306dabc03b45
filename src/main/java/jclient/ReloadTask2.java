package jclient;

/**
 * Runnable wrapper that runs the view's delayed notify when executed.
 */
class ReloadTask2 implements Runnable 
{     
    final NotifyCounter view;
    
    ReloadTask2( NotifyCounter view )
    { this.view = view; }
    
    public void run()
    { NotifyCounter.runDelayedNotify( view ); }
}
