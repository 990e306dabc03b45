package portfolio;

/**
 * The order types that the close position dialog offers.
 */
public class ClosePositionOrderTypeDlg {

    /**
     * LMT and MKT close at a limit or at market; REL closes relative to the quote by an offset.
     */
    public enum ClosePositionOrderType {
        LMT,
        MKT,
        REL
    }

    private ClosePositionOrderTypeDlg() {
    }
}
