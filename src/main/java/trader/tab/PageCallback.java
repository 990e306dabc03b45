package trader.tab;

/**
 * Called by the frame query once for each page of the frames it visits.
 */
public interface PageCallback {
    void accept(Page page);
}
