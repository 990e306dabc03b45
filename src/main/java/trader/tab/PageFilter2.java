package trader.tab;

/**
 * Page filter definition
 */
public interface PageFilter2{
    /**
     * Check if the page matches filter criteria
     */
    boolean accept(Page page);
}
