/*
 * Defines a fixed set of combination strategies and order-eligibility groups as constants of one
 * class. Each constant carries the name shown for it, the code it is sent under, its leg count,
 * and the call, stock-leg and editable flags, all read through the LegParameters getters. The
 * constructor is private, so only the constants declared here exist and code may compare them with
 * ==, as getExchange does. Symbol and underlying are null for every constant.
 */
package jalrorio;

/**
 * The combination strategies and the order-eligibility groups that a strategy panel can belong
 * to. Each constant knows its name, the value it is sent under, its leg count and which leg kinds
 * it holds.
 */
public final class StrategyGroups implements LegParameters {
    /**
     * NONE is the only constant with zero legs and an empty code, so getValue gives "" for it.
     */
    public static final StrategyGroups NONE = new StrategyGroups("None", "", 0, false, false, false);
    public static final StrategyGroups COMBO_TYPE = new StrategyGroups("Combo", "BAG", 2, false, false, true);
    public static final StrategyGroups EFP = new StrategyGroups("EFP", "EFP", 2, false, true, true);
    public static final StrategyGroups MODIFY_REQUIRED = new StrategyGroups("Modify", "MOD", 2, false, false, false);
    public static final StrategyGroups NOT_ON_ISE = new StrategyGroups("NotOnIse", "NISE", 2, false, false, true);
    public static final StrategyGroups NOT_ON_ISE_SPREAD = new StrategyGroups("NotOnIseSpread", "NISES", 2, false, false, true);
    public static final StrategyGroups NOT_ON_ISE_OR_PSE = new StrategyGroups("NotOnIseOrPse", "NIP", 2, false, false, true);
    public static final StrategyGroups ISE_ONLY = new StrategyGroups("IseOnly", "ISE", 2, false, false, true);
    public static final StrategyGroups EXCHANGE_FEATURE = new StrategyGroups("ExchangeFeature", "EXF", 2, false, false, true);
    public static final StrategyGroups SMART_ONLY = new StrategyGroups("SmartOnly", "SMART", 2, false, false, true);
    public static final StrategyGroups QUANTITY_GROUP = new StrategyGroups("Quantity", "QTY", 2, false, false, true);
    public static final StrategyGroups STRANGLE = new StrategyGroups("Strangle", "STRG", 2, true, false, true);
    public static final StrategyGroups STOCK_OPTION = new StrategyGroups("StockOption", "STKOPT", 2, true, true, true);
    public static final StrategyGroups STOCK_RATIO = new StrategyGroups("StockRatio", "STKRAT", 2, true, true, true);
    public static final StrategyGroups BUNDLE = new StrategyGroups("Bundle", "BUNDLE", 2, false, false, true);
    public static final StrategyGroups SINGLE_STOCK_FUTURE = new StrategyGroups("SingleStockFuture", "SSF", 2, false, true, true);
    public static final StrategyGroups SYNTHETIC_PUT = new StrategyGroups("SyntheticPut", "SYNP", 2, true, true, true);
    public static final StrategyGroups COVERED_CALL = new StrategyGroups("CoveredCall", "CC", 2, true, true, true);

    private final String name;
    private final String value;
    private final int legCount;
    private final boolean call;
    private final boolean stockLeg;
    private final boolean editable;

    /**
     * Arguments in order: name, code sent, leg count, call, stock leg, editable; for example, EFP
     * passes call false, stock leg true and editable true.
     */
    private StrategyGroups(String name, String value, int legCount, boolean call, boolean stockLeg,
            boolean editable) {
        this.name = name;
        this.value = value;
        this.legCount = legCount;
        this.call = call;
        this.stockLeg = stockLeg;
        this.editable = editable;
    }

    public String getName() {
        return name;
    }

    /** The code the strategy is sent under. */
    public String getValue() {
        return value;
    }

    public int getLegCount() {
        return legCount;
    }

    /** A strategy group stands for no one symbol. */
    public String getSymbol() {
        return null;
    }

    public String getUnderlying() {
        return null;
    }

    public String getExchange() {
        // Only two groups are tied to an exchange: SMART_ONLY gives "SMART" and ISE_ONLY gives
        // "ISE", every other constant gives null. The identity test holds because no further
        // instances can be made.
        return this == SMART_ONLY ? "SMART" : this == ISE_ONLY ? "ISE" : null;
    }

    public boolean isCall() {
        return call;
    }

    public boolean isStockLeg() {
        return stockLeg;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * No constant ever reports itself as selected.
     */
    public boolean isSelected() {
        return false;
    }

    /**
     * A list or combo box that renders a constant through toString shows its name, for example
     * "CoveredCall".
     */
    public String toString() {
        return name;
    }
}
