package jclient;

/**
 * Timeout listener of the quote request timer.
 *
 * @see jutils.TimeoutListener
 */
class QuoteTimeoutHandler
    implements jutils.TimeoutListener
{
    /** The owner. */
    final QuoteRequest owner;

    /**
     * Allocates a new <code>QuoteTimeoutHandler</code> object.
     *
     * @param owner the owner
     */
    QuoteTimeoutHandler(QuoteRequest owner)
    {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see jutils.TimeoutListener#timedOut(jutils.TimeoutEvent)
     */
    public void timedOut(jutils.TimeoutEvent event)
    {
        synchronized (jutils.AdjustmentSettings.getLock())
        {
            jutils.AdjustmentSettings.logInfo("*RFQ timer expired");
            // The timer is cleared before onTimeout, under the shared lock, so onTimeout sees no
            // running timer.
            owner.timer = null;
            owner.onTimeout();
        }
    }
}
