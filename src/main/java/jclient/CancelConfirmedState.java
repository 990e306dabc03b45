package jclient;

/**
 * Final state meaning the order has been canceled successfully.
 *
 * @see OrderState
 */
class CancelConfirmedState
        extends OrderState
{

    /**
     * Instantiates a new cancel confirmed state.
     *
     * @param name the name
     */
    CancelConfirmedState(String name)
    {
        super(name);
    }

    /**
     * Logs an invalid transition.
     */
    @Override
    OrderState onAcknowledged(jfix.BaseOrder source,
                                       boolean forced)
    {
        // An acknowledgement after a confirmed cancel is logged as an error and yields the invalid
        // state.
        jutils.AdjustmentSettings.logError("invalid state transition: order could not " +
                               "move from cancel confirmed to acknowledged");

        return OrderState.invalid();
    }

    /**
     * Moves to the rejected state.
     */
    @Override
    OrderState onRejected(jfix.BaseOrder source, boolean forced)
    {
        // A rejection still moves the order to rejected.
        return OrderState.rejected();
    }

    /**
     * Moves to cancel confirmed state
     *
     * @see OrderState#cancelConfirmed()
     */
    @Override
    OrderState onCanceled(jfix.BaseOrder source,
                                    boolean forced)
    {
        // A repeated cancel report leaves the order cancel confirmed.
        return OrderState.cancelConfirmed();
    }
}
