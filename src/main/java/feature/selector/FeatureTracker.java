package feature.selector;

/**
 * The feature selector of a session as the order entry fields and managers see it: they ask it
 * whether a feature is available and record each use.
 */
public class FeatureTracker extends SelectorManager {

    /** Fills the feature items into the session's menus; made on first use. */
    private SelectorMenuBuilder menus;

    /** Keeps the histories of the open order views up to date; made on first use. */
    private talrenex.history.HistoryManager historyManager;

    /**
     * The session's history manager. It is made on first use and follows the order history of
     * the session's order manager from then on.
     */
    public synchronized talrenex.history.HistoryManager getHistoryManager() {
        if (historyManager == null) {
            historyManager = new talrenex.history.HistoryManager();
            jclient.AppContext.getInstance().getOrderManager().requestHistory(historyManager);
        }
        return historyManager;
    }

    /** Opens the session's stock-loan (SLB) tab; made on first use. */
    private feature.slb.SlbTabProvider slbProvider;

    public synchronized feature.slb.SlbTabProvider getSlbProvider() {
        if (slbProvider == null) {
            slbProvider = new feature.slb.SlbTabProvider();
        }
        return slbProvider;
    }

    /** The builder that adds the feature items of this session to a menu or popup. */
    public synchronized SelectorMenuBuilder getMenus() {
        if (menus == null) {
            menus = new SelectorMenuBuilder(jclient.AppContext.getInstance());
        }
        return menus;
    }

    /**
     * The feature items join the owner's popup menu; the helper takes them out again when the
     * owner rebuilds the menu or goes away.
     */
    public void attach(javax.swing.JPopupMenu menu, MenuHelper helper) {
        getMenus().install(menu, helper);
    }

    public boolean isAvailable(FeatureKey key) {
        return isEnabled(key);
    }

    public void record(FeatureKey key) {
        markUsed(key);
    }

    public void track(FeatureKey key) {
        markUsed(key);
    }

    /** Records that the user used the feature now. */
    public void recordUsage(SelectorFeature feature) {
        markUsed(feature);
    }

    /** Shows or hides the part of the windows that the feature stands for. */
    public void setVisible(SelectorFeature feature, boolean visible) {
        select(feature, visible);
    }

    public boolean isGreekPortfolioEnabled() {
        return isEnabled(SelectorFeature.GREEK_PORTFOLIO);
    }

    public boolean isFundamentalsEnabled() {
        return isEnabled(SelectorFeature.FUNDAMENTALS);
    }

    public boolean hasFundamentals() {
        return isFundamentalsEnabled();
    }

    /** Whether the order defaults show the algo fields. */
    public boolean hasAlgos() {
        return isEnabled(SelectorFeature.ALGO_FIELDS);
    }

    /** Whether a tick may use its override tick type instead of its own. */
    public boolean isTickOverrideEnabled() {
        return isEnabled(SelectorFeature.TICK_OVERRIDE);
    }

    public boolean showsCompletedOrderTime() {
        return isEnabled(SelectorFeature.COMPLETED);
    }

    public boolean supportsRefFutures() {
        return isEnabled(SelectorFeature.REF_FUTURES);
    }

    public boolean supportsPriorityCustomer() {
        return isEnabled(SelectorFeature.PRIORITY_CUSTOMER);
    }

    public boolean supportsCustomerAccount() {
        return isEnabled(SelectorFeature.CUSTOMER_ACCOUNT);
    }
}
