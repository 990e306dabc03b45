/*
 * Builds a fixed set of named feature constants, each of which appends itself at construction to
 * one shared, lock-guarded list that values and valueOf read. The name is the only state each
 * feature holds, and its user text, description and help topic are derived from it by adding fixed
 * prefixes and suffixes. Because the constants register themselves during class initialization,
 * their order in values follows declaration order. Subclasses that call the protected constructor
 * add further entries to the same list.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ji18n.Language;

/**
 * One feature of the feature selector. Each feature is also the selector, menu handler, column
 * kind and key that the windows of the feature name; its user text and help topic come from its
 * name.
 */
public class SelectorFeature extends FeatureSelector
        implements FeatureKey, SelectorKind, SelectorKey, FeatureType, MenuActionHandler {

    /**
     * Must be declared before the constants, because static initializers run top to bottom and
     * each constructor call below adds to this list, so it has to exist already. It is raw typed,
     * and every element is a SelectorFeature, which valueOf relies on when it casts.
     */
    private static final List ALL = new ArrayList();

    /** The kind of columns that belong to no feature; they are never registered. */
    public static final SelectorFeature NONE = new SelectorFeature("NONE");
    /**
     * Declaration order is registration order: values lists NONE first, then ACTIVE_ORDER_DEFAULT,
     * ALARMS and so on down to CUSTOMER_ACCOUNT.
     */
    public static final SelectorFeature ACTIVE_ORDER_DEFAULT = new SelectorFeature("ACTIVE_ORDER_DEFAULT");
    public static final SelectorFeature ALARMS = new SelectorFeature("ALARMS");
    public static final SelectorFeature ALERTS = new SelectorFeature("ALERTS");
    public static final SelectorFeature ALGO_FIELDS = new SelectorFeature("ALGO_FIELDS");
    public static final SelectorFeature ALGO_MENU = new SelectorFeature("ALGO_MENU");
    public static final SelectorFeature ALGO_TAB = new SelectorFeature("ALGO_TAB");
    public static final SelectorFeature ATTACHED_ORDER = new SelectorFeature("ATTACHED_ORDER");
    public static final SelectorFeature BLOTTER = new SelectorFeature("BLOTTER");
    public static final SelectorFeature BOND = new SelectorFeature("BOND");
    public static final SelectorFeature BORROW_SIZE = new SelectorFeature("BORROW_SIZE");
    public static final SelectorFeature BRACKET = new SelectorFeature("BRACKET");
    public static final SelectorFeature CHART_NEWS = new SelectorFeature("CHART_NEWS");
    public static final SelectorFeature CHART_SERIES = new SelectorFeature("CHART_SERIES");
    public static final SelectorFeature COMPLETED = new SelectorFeature("COMPLETED");
    public static final SelectorFeature CONDITIONAL = new SelectorFeature("CONDITIONAL");
    public static final SelectorFeature DATA_SOURCE = new SelectorFeature("DATA_SOURCE");
    public static final SelectorFeature DEFAULT_AMOUNT = new SelectorFeature("DEFAULT_AMOUNT");
    public static final SelectorFeature DISPLAY_SIZE = new SelectorFeature("DISPLAY_SIZE");
    public static final SelectorFeature EARNINGS_ESTIMATES = new SelectorFeature("EARNINGS_ESTIMATES");
    public static final SelectorFeature ENTRY_FIELDS = new SelectorFeature("ENTRY_FIELDS");
    public static final SelectorFeature EXTRA_FIELDS = new SelectorFeature("EXTRA_FIELDS");
    public static final SelectorFeature EXTRA_LABEL = new SelectorFeature("EXTRA_LABEL");
    public static final SelectorFeature FIFTH_SELECTION_FEATURE = new SelectorFeature("FIFTH_SELECTION_FEATURE");
    public static final SelectorFeature FIRST_LABEL = new SelectorFeature("FIRST_LABEL");
    public static final SelectorFeature FIRST_SELECTION_FEATURE = new SelectorFeature("FIRST_SELECTION_FEATURE");
    public static final SelectorFeature FOURTH_SELECTION_FEATURE = new SelectorFeature("FOURTH_SELECTION_FEATURE");
    public static final SelectorFeature GREEK_PORTFOLIO = new SelectorFeature("GREEK_PORTFOLIO");
    public static final SelectorFeature INDEX_METER = new SelectorFeature("INDEX_METER");
    public static final SelectorFeature LIST = new SelectorFeature("LIST");
    public static final SelectorFeature MARKET_DEPTH_CUMULATIVE_SIZE = new SelectorFeature("MARKET_DEPTH_CUMULATIVE_SIZE");
    public static final SelectorFeature NEWS = new SelectorFeature("NEWS");
    public static final SelectorFeature OFFSET = new SelectorFeature("OFFSET");
    public static final SelectorFeature ORDERS = new SelectorFeature("ORDERS");
    public static final SelectorFeature ORDER_ACTIONS = new SelectorFeature("ORDER_ACTIONS");
    public static final SelectorFeature ORDER_DEFAULTS = new SelectorFeature("ORDER_DEFAULTS");
    public static final SelectorFeature POSITION_VALUE_ACTION = new SelectorFeature("POSITION_VALUE_ACTION");
    public static final SelectorFeature PRICE_FIELDS = new SelectorFeature("PRICE_FIELDS");
    public static final SelectorFeature PRICE_FORMAT = new SelectorFeature("PRICE_FORMAT");
    public static final SelectorFeature Qc = new SelectorFeature("Qc");
    public static final SelectorFeature RAPID_ORDER_ENTRY = new SelectorFeature("RAPID_ORDER_ENTRY");
    public static final SelectorFeature RFQ_SIZE = new SelectorFeature("RFQ_SIZE");
    public static final SelectorFeature RSS = new SelectorFeature("RSS");
    public static final SelectorFeature SCALE = new SelectorFeature("SCALE");
    public static final SelectorFeature SCALE_ORDERS = new SelectorFeature("SCALE_ORDERS");
    public static final SelectorFeature SECOND_LABEL = new SelectorFeature("SECOND_LABEL");
    public static final SelectorFeature SECOND_SELECTION_FEATURE = new SelectorFeature("SECOND_SELECTION_FEATURE");
    public static final SelectorFeature SELECTOR_ACCOUNT_INFO = new SelectorFeature("SELECTOR_ACCOUNT_INFO");
    public static final SelectorFeature SELECTOR_ALGO = new SelectorFeature("SELECTOR_ALGO");
    public static final SelectorFeature SELECTOR_CONDITION = new SelectorFeature("SELECTOR_CONDITION");
    public static final SelectorFeature SELECTOR_ID = new SelectorFeature("SELECTOR_ID");
    public static final SelectorFeature SELECTOR_PREVIEW = new SelectorFeature("SELECTOR_PREVIEW");
    public static final SelectorFeature SELECTOR_SCALE = new SelectorFeature("SELECTOR_SCALE");
    public static final SelectorFeature SELECTOR_SETTINGS = new SelectorFeature("SELECTOR_SETTINGS");
    public static final SelectorFeature SELECTOR_TAG = new SelectorFeature("SELECTOR_TAG");
    public static final SelectorFeature SELECTOR_VOLATILITY = new SelectorFeature("SELECTOR_VOLATILITY");
    public static final SelectorFeature SEVENTH_SELECTION_FEATURE = new SelectorFeature("SEVENTH_SELECTION_FEATURE");
    public static final SelectorFeature SIXTH_SELECTION_FEATURE = new SelectorFeature("SIXTH_SELECTION_FEATURE");
    public static final SelectorFeature SLB_DISPLAY_TYPE = new SelectorFeature("SLB_DISPLAY_TYPE");
    public static final SelectorFeature SOLICITATION = new SelectorFeature("SOLICITATION");
    public static final SelectorFeature STOCK_POSITION = new SelectorFeature("STOCK_POSITION");
    public static final SelectorFeature STOP = new SelectorFeature("STOP");
    public static final SelectorFeature STOP_OPTION = new SelectorFeature("STOP_OPTION");
    public static final SelectorFeature THIRD_LABEL = new SelectorFeature("THIRD_LABEL");
    public static final SelectorFeature THIRD_SELECTION_FEATURE = new SelectorFeature("THIRD_SELECTION_FEATURE");
    public static final SelectorFeature TOOLBAR = new SelectorFeature("TOOLBAR");
    public static final SelectorFeature TOOLBAR_STYLE = new SelectorFeature("TOOLBAR_STYLE");
    public static final SelectorFeature UNDERLYING = new SelectorFeature("UNDERLYING");
    public static final SelectorFeature UNREALIZED_PNL = new SelectorFeature("UNREALIZED_PNL");
    public static final SelectorFeature VISIBLE_OPTION = new SelectorFeature("VISIBLE_OPTION");
    public static final SelectorFeature WORKSPACE = new SelectorFeature("WORKSPACE");
    /**
     * These are made after WORKSPACE, so in values they follow it rather than sitting in
     * alphabetical place, and code that walks values sees them last.
     */
    public static final SelectorFeature PORTFOLIO_ANALYSIS = new SelectorFeature("PORTFOLIO_ANALYSIS");
    public static final SelectorFeature CLICK_TRADER = new SelectorFeature("CLICK_TRADER");
    public static final SelectorFeature CROSS_ORDERS = new SelectorFeature("CROSS_ORDERS");
    public static final SelectorFeature FUNDAMENTALS = new SelectorFeature("FUNDAMENTALS");
    public static final SelectorFeature TICK_OVERRIDE = new SelectorFeature("TICK_OVERRIDE");
    public static final SelectorFeature REF_FUTURES = new SelectorFeature("REF_FUTURES");
    public static final SelectorFeature PRIORITY_CUSTOMER = new SelectorFeature("PRIORITY_CUSTOMER");
    public static final SelectorFeature CUSTOMER_ACCOUNT = new SelectorFeature("CUSTOMER_ACCOUNT");

    /**
     * The only per-instance state; getText, getDescription, getHelpTopic, toString and valueOf all
     * read it.
     */
    private final String name;

    /**
     * Protected so that subclasses can add features, and each instance, subclass ones included,
     * joins the shared list. Two features may share a name, in which case valueOf finds only the
     * one made first.
     */
    protected SelectorFeature(String name) {
        this.name = name;
        // The lock lets features be made from other threads after class initialization without
        // disturbing the list while values or valueOf read it.
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Every feature made so far, NONE included, in the order they were made. */
    public static List values() {
        synchronized (ALL) {
            // Copies under the lock, so the caller gets a snapshot that features made later do not
            // appear in, and the unmodifiable wrapper keeps callers from changing it.
            return Collections.unmodifiableList(new ArrayList(ALL));
        }
    }

    /** The feature of this name, or null. */
    public static SelectorFeature valueOf(String name) {
        synchronized (ALL) {
            // A linear, case-sensitive scan in registration order: valueOf("ALARMS") returns
            // ALARMS, while "alarms" or an unknown name falls through to null.
            for (int i = 0; i < ALL.size(); i++) {
                SelectorFeature f = (SelectorFeature) ALL.get(i);
                if (f.name.equals(name)) {
                    return f;
                }
            }
        }
        // A null argument also ends here, since equals(null) is false for each feature whose name
        // is set.
        return null;
    }

    /**
     * Serves as the getName of the SelectorKey and SelectorKind interfaces, so a registry or
     * listener keyed by those sees the same name that valueOf matches.
     */
    public String getName() {
        return name;
    }

    /** The user text of the feature. */
    public String getText() {
        // The lookup key is the name with a fixed prefix, so ALARMS is looked up as
        // Feature_ALARMS.
        return Language.get("Feature_" + name);
    }

    public String getDescription() {
        // Uses the same key as getText plus a suffix, so ALARMS is looked up as
        // Feature_ALARMS_Desc.
        return Language.get("Feature_" + name + "_Desc");
    }

    public String getHelpTopic() {
        // Lower-cased with the default locale's rules: ALARMS gives feature_alarms, and
        // DATA_SOURCE gives feature_data_source.
        return "feature_" + name.toLowerCase();
    }

    public String toString() {
        // Returns the bare name, so a feature prints as, for example, ALARMS wherever it is turned
        // into a string.
        return name;
    }
}
