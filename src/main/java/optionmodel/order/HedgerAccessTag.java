package optionmodel.order;

/**
 * Marks the package constructors that only {@link DeltaHedger} calls. It has no instances; null
 * is passed.
 */
final class HedgerAccessTag {

    private HedgerAccessTag() {
    }
}
