/*
 * Lists the columns of the contract tables as constants that each carry a numeric id, a width and
 * a language key, and maps each constant to a contract getter in valueOf. forId is the reverse
 * lookup from an id. getName resolves the key through Language on each call. Several constants
 * share one key or read the same getter, so neither the header text nor the value tells two
 * columns apart; only the id does.
 */
package elrelin;

import ji18n.Language;

/**
 * The columns of the contract tables, with their id, width and the text key of their header.
 * The strategy filters use the price, quantity and expiry columns, which read the contract's
 * fields of the same name.
 */
public enum Column2 implements ColumnIdEnum {

    /**
     * INVALID and NONE are the only constants with width 0, and the only ones for which valueOf
     * falls to the default and gives null.
     */
    INVALID(-1, 0, "Invalid"),
    NONE(0, 0, "None"),
    SEC_TYPE(1, 60, "Type"),
    SYMBOL(2, 80, "Symbol"),
    UNDERLYING(3, 80, "Underlying"),
    COMPANY_NAME(4, 160, "Company_Name"),
    TRADABLE(5, 50, "Tradable"),
    LISTING_EXCHANGE(6, 80, "Listing_Exchange"),
    ISSUER(7, 120, "Issuer"),
    MATURITY(8, 80, "Maturity"),
    CURRENCY(9, 60, "Currency"),
    PRIMARY_EXCHANGE(10, 80, "Primary_Exchange"),
    SECURITY_ID(11, 100, "Security_ID"),
    EXPIRY(12, 80, "Expiry"),
    MULTIPLIER(13, 60, "Multiplier"),
    CONTRACT_MONTH(14, 80, "Contract_Month"),
    STRIKE(15, 60, "Strike"),
    RIGHT(16, 50, "Right"),
    TRADING_CLASS(17, 80, "Trading_Class"),
    EXCHANGE(18, 80, "Exchange"),
    TRADE_ONLY(19, 60, "Trade_Only"),
    LAST_TRADING_DAY(20, 90, "Last_Trading_Day"),
    INDUSTRY(21, 120, "Industry"),
    LEGS(22, 160, "Legs"),
    FUND_FAMILY(23, 160, "Fund_Family"),
    CODE(24, 80, "Code"),
    /**
     * TYPE shares the Type key with SEC_TYPE, so both headers read alike; the Price, Quantity,
     * Side, Maturity and Expiry keys each serve several constants in the same way.
     */
    TYPE(25, 60, "Type"),
    PRICE(26, 70, "Price"),
    PRICE_SECONDARY(27, 70, "Price"),
    QUANTITY(28, 60, "Quantity"),
    QUANTITY_SECONDARY(29, 60, "Quantity"),
    SIDE(30, 50, "Side"),
    SIDE_SECONDARY(31, 50, "Side"),
    AMOUNT(32, 70, "Amount"),
    STATUS(33, 70, "Status"),
    NOTE(34, 120, "Note"),
    MATURITY_CODE(35, 60, "Maturity"),
    EXPIRY_DATE(36, 80, "Expiry"),
    NEAR_EXPIRY(37, 80, "Near_Expiry"),
    FAR_EXPIRY(38, 80, "Far_Expiry"),
    EXPIRY_SPREAD(39, 80, "Expiry_Spread"),
    LOW_PRICE(40, 70, "Low_Price"),
    HIGH_PRICE(41, 70, "High_Price"),
    AMBIGUOUS_PRICE(42, 70, "Price"),
    CALC_COMBO_PRICE(43, 80, "Calculated_Price"),
    PASS_THROUGH(44, 80, "Pass_Through"),
    DI(45, 70, "DI");

    private final int id;
    private final int width;
    private final String key;

    Column2(int id, int width, String key) {
        this.id = id;
        this.width = width;
        this.key = key;
    }

    public int colId() {
        return id;
    }

    public int windth() {
        return width;
    }

    /**
     * The key is looked up on every call, so headers built after a language change show the new
     * text.
     */
    public String getName() {
        return Language.get(key);
    }

    @Override
    public String toString() {
        // Gives the translated header, so it is not stable for storing a column; colId or name()
        // are.
        return getName();
    }

    /**
     * Unset numbers (MAX_VALUE) and unset chars give null, so they add no filter choice.
     */
    public Object valueOf(Contract c) {
        switch (this) {
            case SEC_TYPE:
            case TYPE:
                // Returns the InstrumentType itself rather than a string, so Contract.getValue
                // never drops it as empty.
                return c.getSecType();
            case SYMBOL:
                return c.getSymbol();
            case UNDERLYING:
                return c.getUnderlying();
            case COMPANY_NAME:
                return c.getCompanyName();
            case TRADABLE:
                // Always a Boolean and never null, so both true and false become filter choices.
                return Boolean.valueOf(c.isTradable());
            case LISTING_EXCHANGE:
                return c.getListingExchange();
            case ISSUER:
                return c.getIssuer();
            case MATURITY:
            case EXPIRY_DATE:
                // Reads the maturity date only; EXPIRY below falls back to the month when the date
                // is empty.
                return c.getMaturityDate();
            case CURRENCY:
                return c.getCurrency();
            case PRIMARY_EXCHANGE:
                return c.getPrimaryExchange();
            case SECURITY_ID:
                return c.getSecurityId();
            case EXPIRY:
            case NEAR_EXPIRY:
            case FAR_EXPIRY:
                // All three constants read the same expiry, so the near and far columns differ
                // only in their header.
                return c.getExpiry();
            case MULTIPLIER:
                return c.getMultiplier();
            case CONTRACT_MONTH:
                return c.getMaturityMonth();
            case STRIKE:
                return c.getStrike() == Float.MAX_VALUE ? null : new Float(c.getStrike());
            case RIGHT:
                // Right treats char 0 as unset, while SIDE and MATURITY_CODE treat a space as
                // unset, because getCharField returns a space for an empty tag.
                return c.getRight() == 0 ? null : new Character(c.getRight());
            case TRADING_CLASS:
                return c.getTradingClass();
            case EXCHANGE:
                return c.getExchange();
            case TRADE_ONLY:
                return Boolean.valueOf(c.isTradeOnly());
            case LAST_TRADING_DAY:
                return c.getMaturityDate();
            case INDUSTRY:
                return c.getIndustry();
            case LEGS:
            case NOTE:
                return c.getDescription();
            case FUND_FAMILY:
                return c.getGroupName();
            case CODE:
                return c.getCode();
            case PRICE:
            case PRICE_SECONDARY:
            case LOW_PRICE:
            case HIGH_PRICE:
            case AMBIGUOUS_PRICE:
            case CALC_COMBO_PRICE:
            case DI:
                // Every price column reads the one PRICE tag; a missing or unparsable tag comes
                // back as Float.MAX_VALUE and so gives null.
                return c.getPrice() == Float.MAX_VALUE ? null : new Float(c.getPrice());
            case QUANTITY:
            case QUANTITY_SECONDARY:
            case AMOUNT:
                // Always an Integer, with 0 for a quantity never set, so 0 can appear as a filter
                // choice.
                return new Integer(c.getQuantity());
            case SIDE:
            case SIDE_SECONDARY:
                return c.getSideCode() == ' ' ? null : new Character(c.getSideCode());
            case STATUS:
                return c.getStatus();
            case MATURITY_CODE:
                return c.getMaturityCode() == ' ' ? null : new Character(c.getMaturityCode());
            case EXPIRY_SPREAD:
                return c.getMaturityMonth();
            case PASS_THROUGH:
                // Gives the conid@exchange key built by Contract.getKey.
                return c.getKey();
            default:
                return null;
        }
    }

    /**
     * The column with that id, or INVALID.
     */
    public static Column2 forId(int id) {
        // Linear scan over the constants. For example, forId(15) gives STRIKE and forId(99) gives
        // INVALID; forId(-1) also gives INVALID, by matching that constant's own id.
        Column2[] all = values();
        for (int i = 0; i < all.length; i++) {
            if (all[i].id == id) {
                return all[i];
            }
        }
        return INVALID;
    }
}
