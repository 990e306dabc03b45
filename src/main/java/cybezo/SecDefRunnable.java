/*
 * Runnable queued by requestDefs that, on the Swing event thread, hands only the first contract of
 * its list back to the listener.
 */
package cybezo;

import elrelin.DefList;

class SecDefRunnable
implements Runnable
{
    final SecDefListener owner;
    final DefList secDefs;

    SecDefRunnable(SecDefListener owner, DefList secDefs) 
    {
        this.owner = owner;
        this.secDefs = secDefs;
    }

    public void run() 
    {
        SecDefListener.dispatchSecDef(owner, secDefs.get(0));
    }
}
