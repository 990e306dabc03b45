package jclient;

/**
 * The Class AddOrderTask.
 * Hands an order to the report handler after setting the tab placement.
 *
 * @see ReportHandler#processOrderOf(Instrument2, Order)
 */
class AddOrderTask
        implements Runnable
{
    /**
     * The associated order
     */
    final Order quote;

    /**
     * The associated instrument
     */
    final Instrument2 order;

    /**
     * The parent report handler
     */
    final ReportHandler owner;

    /**
     * Instantiates a new add order task.
     *
     * @param owner the owner
     * @param order the instrument
     * @param quote the order
     */
    AddOrderTask(ReportHandler owner,
                 Instrument2 order, Order quote)
    {
        this.owner = owner;
        this.order = order;
        this.quote = quote;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        ListenerPendingExchangePopupManager pem =
            owner.getContext().getPopupManager();
        // The placement is set before processing, so tabs created while the order is processed use
        // the top placement.
        pem.setPlacement(trader.tab.TabLayoutStrategy.topPlacement);
        ReportHandler.processOrderOf(owner, order, quote);
    }
}
