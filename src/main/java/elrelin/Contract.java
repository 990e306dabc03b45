/*
 * Holds one contract of a security definition in two layers: typed fields set one at a time
 * through setters, and a map of raw rule-section strings keyed by tag number. setField stores text
 * as it arrives. The typed rule-section getters parse that text on every call and fall back to a
 * default of their own when it is empty or does not parse. Many getters are aliases over a single
 * field, so one object can answer the several interfaces it implements. Column2.valueOf reads its
 * filter columns through these getters, and getValue adds the rule that an empty string gives no
 * filter choice.
 */
package elrelin;

import java.util.HashMap;
import java.util.Map;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * One contract of a security definition, filled tag by tag by {@link SecurityDefinition} and by
 * the rule-section actions. The rule-section tags that have no field of their own are kept by tag
 * number and read back with {@link #getField(int)}.
 */
public class Contract implements ContractDetails, ContractDescription, SecDef, ExchangeInfo, jfix.FixSecurity {

    /**
     * Stays false while the program runs; the branches that test it take their normal path then.
     */
    public static boolean ALT_FLOW = false;

    /**
     * Tags of the rule section kept by number.
     */
    public static final int VALID_EXCHANGES = 6046;
    /**
     * Each of these constants is a key into the fields map, used with setField and getField.
     */
    public static final int SECOND_REGION = 6523;
    public static final int DIALOG_FEATURE = 6345;
    public static final int UNDER_CONID = 6346;
    public static final int COMBO_CONID = 6577;
    public static final int UNDER_RATIO = 6578;
    public static final int HAS_OPTIONS = 6376;
    public static final int HAS_FUTURES = 6600;
    public static final int MARKET_DATA_ID = 6472;
    public static final int TICKER = 6473;
    public static final int SUB_PRODUCT = 6474;
    public static final int PRICE_KEY = 6475;
    public static final int TRADE_TYPE = 6476;
    public static final int CASH_BASED = 6477;
    public static final int CUSTOM = 6511;
    public static final int TRADE_ONLY = 6512;
    public static final int SECURITY_NAME = 6478;
    public static final int SORT_KEY = 6479;
    public static final int DETAIL_TEXT = 6482;
    public static final int SECURITY_ID = 455;
    public static final int SIZE_LIMIT = 6493;
    public static final int MIN_SIZE = 6494;
    public static final int LOT_SIZE = 6495;
    public static final int PRICE = 6496;
    public static final int CREDIT_RATING = 255;
    public static final int SIDE = 6497;
    public static final int POSITION_EFFECT = 6499;
    public static final int COUPON = 223;
    public static final int MATURITY_CODE = 6500;
    public static final int ACCOUNT = 6501;
    /** The trader of the contract section: the tag a definition request names its trader with. */
    public static final int TRADER = 6070;
    public static final int DETAILS = 6502;
    public static final int TRADING_CLASS = 6504;
    public static final int NOTES = 6617;
    public static final int CONTRACT_KEY = 6638;

    /** The empty definition: what a holder keeps until its contract is known. */
    public static final Contract UNDEFINED = new Contract();

    /**
     * A settable number, used for the bond conid.
     */
    public static class Bond {
        /**
         * Starts at 0 until setValue is called.
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    private String label;
    private String symbol;
    /**
     * Starts as NONE rather than null, but setSecType accepts null, which is why getTypeName,
     * getUnderlying and isTradable test for null.
     */
    private InstrumentType secType = InstrumentType.NONE;
    private String maturityMonth;
    private String maturityDate;
    private boolean flag;
    private char right;
    /**
     * Float.MAX_VALUE marks a contract with no strike; Column2.STRIKE turns that value into null.
     */
    private float strike = Float.MAX_VALUE;
    private String exchange;
    private int conid;
    private int marketRuleId;
    private String currency;
    private String localSymbol;
    private String typeCode;
    private int subTypeId;
    private String text;
    private String description;
    private String multiplier;
    private String issuer;
    private String companyName;
    private int groupId;
    private String groupName;
    private String listingExchange;
    private String ibTypeId;
    private String notes;
    private String industry;
    private String industryExchange;
    private int currencyId;
    private char primaryFlag;
    private String algoExchange;
    private int intValue;
    private int quantity;
    /**
     * The single Bond lives as long as the contract; getBond hands out this same object, so
     * callers set the bond conid on it rather than replacing it.
     */
    private final Bond bond = new Bond();
    private String dataSource;
    private String issueDate;
    private ResetAction action;
    private boolean isDefault;
    private boolean groupFlag;
    /**
     * Rule-section values keyed by boxed tag numbers. The values stay raw strings until a typed
     * getter parses them, and a later setField for the same tag replaces the earlier value.
     */
    private final Map fields = new HashMap();

    public Contract() {
    }

    // ------------------------------------------------------------------ fields by tag

    public void setField(int tag, String value) {
        // A null value is stored as a mapping, and getField then returns null, just as it does for
        // a tag never set.
        fields.put(new Integer(tag), value);
    }

    public String getField(int tag) {
        return (String) fields.get(new Integer(tag));
    }

    /**
     * Trims the text and parses it as an int; text that isEmpty accepts, or that does not parse,
     * gives the caller's unset value. For example, a LOT_SIZE of " 100 " gives 100, while "1.5"
     * gives the unset 1.
     */
    private int getIntField(int tag, int unset) {
        String value = getField(tag);
        if (AdjustmentSettings.isEmpty(value)) {
            return unset;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return unset;
        }
    }

    /**
     * Uses the same scheme for floats: a PRICE of "12.5" gives 12.5f, while "abc" gives the unset
     * value, which is Float.MAX_VALUE for getPrice.
     */
    private float getFloatField(int tag, float unset) {
        String value = getField(tag);
        if (AdjustmentSettings.isEmpty(value)) {
            return unset;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return unset;
        }
    }

    /**
     * Only the first character counts, so a SIDE of "SELL" reads as 'S'; an empty value reads as a
     * space, which Column2 treats as unset.
     */
    private char getCharField(int tag) {
        String value = getField(tag);
        return AdjustmentSettings.isEmpty(value) ? ' ' : value.charAt(0);
    }

    /**
     * Accepts Y or true in any case, or exactly 1; anything else, including null, "N" or "yes",
     * reads as false. CashBasedSetter and BooleanFlagHandler write String.valueOf(boolean), so
     * their "true" and "false" are read correctly here.
     */
    private boolean getBooleanField(int tag) {
        String value = getField(tag);
        return "Y".equalsIgnoreCase(value) || "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    // ------------------------------------------------------------------ contract section

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }

    public InstrumentType getSecType() { return secType; }
    public void setSecType(InstrumentType secType) { this.secType = secType; }

    /**
     * getType, getInstrumentType, getProductType, getSecurityType and getStatus all return the
     * same secType field.
     */
    public InstrumentType getType() { return secType; }
    public InstrumentType getInstrumentType() { return secType; }
    public InstrumentType getProductType() { return secType; }
    public InstrumentType getSecurityType() { return secType; }

    /**
     * The FIX text of the security type, such as "OPT".
     */
    public String getTypeName() {
        // Returns null only after setSecType(null).
        return secType == null ? null : secType.toString();
    }

    public String getMaturityMonth() { return maturityMonth; }
    public void setMaturityMonth(String maturityMonth) { this.maturityMonth = maturityMonth; }

    public String getMaturityDate() { return maturityDate; }
    public void setMaturityDate(String maturityDate) { this.maturityDate = maturityDate; }

    /**
     * The maturity date when given, else the maturity month.
     */
    public String getExpiry() {
        // When the date is empty the month is returned, even if the month is null too.
        return AdjustmentSettings.isNotEmpty(maturityDate) ? maturityDate : maturityMonth;
    }

    public boolean getFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }

    public char getRight() { return right; }
    public void setRight(char right) { this.right = right; }

    /**
     * Float.MAX_VALUE while no strike was given.
     */
    public float getStrike() { return strike; }
    /**
     * The double is narrowed to float, so a strike keeps only about seven significant digits.
     */
    public void setStrike(double strike) { this.strike = (float) strike; }

    public String getExchange() { return exchange; }
    public void setExchange(String exchange) { this.exchange = exchange; }

    public int getConid() { return conid; }
    public void setConid(int conid) { this.conid = conid; }

    /**
     * Returns the same value as getConid and getSecurityKey.
     */
    public int getId() { return conid; }

    public int getMarketRuleId() { return marketRuleId; }
    public void setMarketRuleId(int marketRuleId) { this.marketRuleId = marketRuleId; }

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    public String getLocalSymbol() { return localSymbol; }
    public void setLocalSymbol(String localSymbol) { this.localSymbol = localSymbol; }

    public String getTypeCode() { return typeCode; }
    public void setTypeCode(String typeCode) { this.typeCode = typeCode; }

    public int getSubTypeId() { return subTypeId; }
    public void setSubTypeId(int subTypeId) { this.subTypeId = subTypeId; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getSecurityDescription() { return description; }

    public String getMultiplier() { return multiplier; }
    public void setMultiplier(String multiplier) { this.multiplier = multiplier; }

    public String getIssuer() { return issuer; }
    public void setIssuer(String issuer) { this.issuer = issuer; }

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }

    /**
     * The company name, else the description, else the symbol.
     */
    public String getName() {
        // Falls back from company name to description to symbol, and returns the symbol even when
        // it is null.
        if (AdjustmentSettings.isNotEmpty(companyName)) {
            return companyName;
        }
        return AdjustmentSettings.isNotEmpty(description) ? description : symbol;
    }

    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    public int getGroup() { return groupId; }

    public String getGroupName() { return groupName; }

    /**
     * The category of the contract is the name of its group.
     */
    public String getCategory() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getListingExchange() { return listingExchange; }
    public void setListingExchange(String listingExchange) { this.listingExchange = listingExchange; }

    /**
     * The listing exchange is the primary exchange of the contract.
     */
    public String getPrimaryExchange() { return listingExchange; }

    public String getIbTypeId() { return ibTypeId; }
    public void setIbTypeId(String ibTypeId) { this.ibTypeId = ibTypeId; }

    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }

    public String getIndustry() { return industry; }
    public String getIndustryExchange() { return industryExchange; }

    /**
     * Industry and its exchange are only ever set together; neither has a setter of its own.
     */
    public void setIndustry(String industry, String exchange) {
        this.industry = industry;
        this.industryExchange = exchange;
    }

    public int getCurrencyId() { return currencyId; }
    public void setCurrencyId(int currencyId) { this.currencyId = currencyId; }

    public char getPrimaryFlag() { return primaryFlag; }
    public void setPrimaryFlag(char primaryFlag) { this.primaryFlag = primaryFlag; }

    public String getAlgoExchange() { return algoExchange; }
    public void setAlgoExchange(String algoExchange) { this.algoExchange = algoExchange; }

    public int getIntValue() { return intValue; }
    public void setIntValue(int intValue) { this.intValue = intValue; }

    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }

    public Bond getBond() { return bond; }

    public String getDataSource() { return dataSource; }
    public void setDataSource(String dataSource) { this.dataSource = dataSource; }

    /**
     * issueDate is written only by copyDataSource, and is kept apart from dataSource, which only
     * setDataSource writes.
     */
    public String getIssueDate() { return issueDate; }

    /**
     * Takes the issue date from the rule section; the maturity date is the data source.
     */
    public void copyDataSource(String issueDate) { this.issueDate = issueDate; }

    public ResetAction getAction() { return action; }
    public void setAction(ResetAction action) { this.action = action; }

    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }

    public boolean getGroupFlag() { return groupFlag; }
    public void setGroupFlag(boolean groupFlag) { this.groupFlag = groupFlag; }

    // ------------------------------------------------------------------ rule section

    public String getValidExchanges() { return getField(VALID_EXCHANGES); }

    /**
     * Listed on the exchange when it is the exchange, the listing exchange or one of the valid
     * exchanges.
     */
    public boolean isListedOn(String exchange) {
        // A null exchange never matches, even when the contract's own exchange is null.
        if (exchange == null) {
            return false;
        }
        if (exchange.equals(this.exchange) || exchange.equals(listingExchange)) {
            return true;
        }
        // The valid exchanges form a comma-separated list, and each entry is trimmed before an
        // exact, case-sensitive comparison: "A, B" matches "B" but not "b".
        String valid = getValidExchanges();
        if (valid == null) {
            return false;
        }
        String[] names = valid.split(",");
        for (int i = 0; i < names.length; i++) {
            if (exchange.equals(names[i].trim())) {
                return true;
            }
        }
        return false;
    }
    public String getSecondRegion() { return getField(SECOND_REGION); }
    public int getUnderConid() { return getIntField(UNDER_CONID, 0); }
    /**
     * Reads back the value that ComboConidSetter writes; a missing or unparsable tag gives 0.
     */
    public int getComboConid() { return getIntField(COMBO_CONID, 0); }
    public boolean hasOptions() { return getBooleanField(HAS_OPTIONS); }
    public boolean hasFutures() { return getBooleanField(HAS_FUTURES); }
    public String getMarketDataId() { return getField(MARKET_DATA_ID); }
    public String getTicker() { return getField(TICKER); }
    public String getSubProduct() { return AdjustmentSettings.notNull(getField(SUB_PRODUCT)); }
    public String getPriceKey() { return getField(PRICE_KEY); }
    public String getTradeType() { return getField(TRADE_TYPE); }
    public boolean isCashBased() { return getBooleanField(CASH_BASED); }
    public boolean isCustom() { return getBooleanField(CUSTOM); }
    public boolean isTradeOnly() { return getBooleanField(TRADE_ONLY); }
    public String getSecurityName() { return getField(SECURITY_NAME); }
    public String getSortKey() { return getField(SORT_KEY); }
    public String getDetailText() { return AdjustmentSettings.notNull(getField(DETAIL_TEXT)); }
    public String getSecurityId() { return getField(SECURITY_ID); }

    /**
     * Integer.MAX_VALUE stands for no limit.
     */
    public int getSizeLimit() { return getIntField(SIZE_LIMIT, Integer.MAX_VALUE); }
    /**
     * With the tag unset, the minimum size reads as 0 and the lot size as 1, so a missing lot size
     * never reads as 0.
     */
    public int getMinSize() { return getIntField(MIN_SIZE, 0); }
    public int getLotSize() { return getIntField(LOT_SIZE, 1); }

    /**
     * Float.MAX_VALUE while no price was given.
     */
    public float getPrice() { return getFloatField(PRICE, Float.MAX_VALUE); }
    public String getCreditRating() { return getField(CREDIT_RATING); }
    /**
     * Column2.SIDE reads this; a space means no side was given.
     */
    public char getSideCode() { return getCharField(SIDE); }
    public char getPositionEffect() { return getCharField(POSITION_EFFECT); }
    public char getMaturityCode() { return getCharField(MATURITY_CODE); }
    /**
     * AccountReader fills this tag from its FIX field each time that action is applied.
     */
    public String getAccount() { return getField(ACCOUNT); }
    public String getTrader() { return getField(TRADER); }
    public String getDetails() { return getField(DETAILS); }
    public String getContractKey() { return getField(CONTRACT_KEY); }

    public Coupon getCoupon() {
        String value = getField(COUPON);
        // A missing tag gives the shared Coupon.NONE instead of null; any value that is present
        // goes to the Coupon constructor.
        return value == null ? Coupon.NONE : new Coupon(value);
    }

    /**
     * The trading class of the rule section, else the local symbol.
     */
    public String getTradingClass() {
        // Falls back to the local symbol when the rule section gives no trading class.
        String value = getField(TRADING_CLASS);
        return AdjustmentSettings.isNotEmpty(value) ? value : localSymbol;
    }

    // ------------------------------------------------------------------ derived

    /**
     * Conid and exchange identify the contract.
     */
    public String getKey() {
        // For example, conid 1234 on exchange X gives "1234@X", and a contract with neither set
        // gives "0@null"; Column2.PASS_THROUGH shows this key.
        return conid + "@" + exchange;
    }

    public int getSecurityKey() {
        return conid;
    }

    /**
     * The symbol and type joined by '.', as the contract is picked from lists.
     */
    public String getCode() {
        // For example, symbol XYZ with a type whose text is OPT gives "XYZ.OPT"; a null symbol or
        // type prints as "null".
        return symbol + "." + getTypeName();
    }

    public String getUnderlying() {
        // A derivative with a company name shows that name as its underlying; any other contract,
        // or a derivative without a company name, shows its symbol.
        return AdjustmentSettings.isNotEmpty(companyName) && secType != null && secType.isDerivative() ? companyName : symbol;
    }

    public InstrumentType getStatus() {
        return secType;
    }

    public boolean isTradable() {
        // A null type counts as not tradable.
        return secType != null && secType.isTradable();
    }

    /**
     * Gives an unnamed contract its label from the symbol, so lists show it.
     */
    public void initialize() {
        // Fills only an empty label and keeps an existing one; if the symbol is null, the label
        // ends up null.
        if (AdjustmentSettings.isEmpty(label)) {
            label = symbol;
        }
    }

    /**
     * The value shown in the given filter column. With includeHidden false, an empty value gives
     * null so it does not become a filter choice.
     */
    public Object getValue(ColumnIdEnum column, boolean includeHidden) {
        Object value = column.valueOf(this);
        // Only empty String values are dropped; Boolean, number, character and type values pass
        // through even with includeHidden false, so a QUANTITY of 0 remains a choice.
        if (!includeHidden && value instanceof String && AdjustmentSettings.isEmpty((String) value)) {
            return null;
        }
        return value;
    }

    /**
     * Alias of getValue that passes the same flag through.
     */
    public Object getColumnValue(ColumnIdEnum column, boolean includeHidden) {
        return getValue(column, includeHidden);
    }

    /**
     * The value a new row gets: the symbol.
     */
    public Object getDefaultValue() {
        return symbol;
    }

    @Override
    public String toString() {
        // Without a label, prints the symbol, type text and exchange separated by spaces, such as
        // "XYZ OPT X"; after initialize has run on a contract with a symbol, only that symbol
        // prints.
        return AdjustmentSettings.isNotEmpty(label) ? label : symbol + " " + getTypeName() + " " + exchange;
    }
}
