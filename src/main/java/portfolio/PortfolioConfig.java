package portfolio;

/**
 * Switches of the portfolio dialogs that close positions and cancel orders.
 */
public class PortfolioConfig {

    /**
     * When set, the dialogs take a shortened path: the close position dialog is not shown and saves
     * nothing, and the optional notes and links of the dialogs are left out.
     */
    public static boolean bypass;
}
