package optionmodel.order;

/**
 * The short sale ticket of a hedge: it shows the hedge size the ticket is asked for.
 */
class SlotCallback {

    final DeltaHedger hedger;
    final int hedgeSize;

    SlotCallback(DeltaHedger hedger, int hedgeSize) {
        this.hedger = hedger;
        this.hedgeSize = hedgeSize;
    }

    public int getHedgeSize() {
        return hedgeSize;
    }
}
