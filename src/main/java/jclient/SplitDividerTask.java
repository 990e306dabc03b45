package jclient;

/**
 * Centers the divider of the orders split pane
 *
 */
class SplitDividerTask
        implements Runnable
{
    /**
     * The tab that will be modified
     */
    final TickersTab pane;

    /**
     * Allocates a new <code>SplitDividerTask</code> object.
     *
     * @param pane the order tab pane
     */
    SplitDividerTask(TickersTab pane)
    {
        this.pane = pane;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // The proportional setter has no effect until the split pane is realized with a size, so
        // it must run after layout.
        TickersTab.getOrdersSplit(pane).setDividerLocation(0.5d);
    }
}
