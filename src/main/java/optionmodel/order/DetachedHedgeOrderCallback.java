package optionmodel.order;

/**
 * Places a detached hedge order once it has been processed, as {@link HedgeOrderCallback} does
 * for an attached one.
 */
class DetachedHedgeOrderCallback extends HedgeOrderCallback {

    DetachedHedgeOrderCallback(DeltaHedger hedger) {
        super(hedger);
    }
}
