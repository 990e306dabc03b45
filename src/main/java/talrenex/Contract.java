package talrenex;

import elrelin.ContractDescription;
import jalrorio.OrderOptions;
import ji18n.messages.LocalizedMessage;
import ji18n.messages.Message;
import jfix.ComboKey;
import jfix.ContractInfo;
import jfix.FieldDecoder;
import jfix.InstrumentType;
import jfix.OrderId;
import jutils.TradeDate;
import syvivio.OrderTypes;

/**
 * An execution report as received (FIX message 8): the fill, the order state and the fields of the
 * contract it was done on. Each value is read from the report's fields; resolve and updateDetails
 * complete the contract fields from a security definition.
 */
public class Contract implements ExecutionReport
{
    public static final int ACCOUNT = 1;
    public static final int AVG_PRICE = 6;
    public static final int CLIENT_ORDER_ID = 11;
    public static final int COMMISSION = 12;
    public static final int CUM_QUANTITY = 14;
    public static final int CURRENCY = 15;
    public static final int EXEC_ID = 17;
    public static final int EXEC_TRANS_TYPE = 20;
    public static final int HANDLING_CODE = 21;
    public static final int LAST_MARKET = 30;
    public static final int LAST_PRICE = 31;
    public static final int LAST_SHARES = 32;
    public static final int SEQUENCE = 34;
    public static final int ORDER_ID = 37;
    public static final int ORDER_QUANTITY = 38;
    public static final int ORDER_STATUS = 39;
    public static final int ORDER_TYPE = 40;
    public static final int ORIG_CLIENT_ORDER_ID = 41;
    public static final int PRICE = 44;
    public static final int SECURITY_ID = 48;
    public static final int SIDE = 54;
    public static final int SYMBOL = 55;
    public static final int TEXT = 58;
    public static final int TRANSACT_TIME = 60;
    public static final int ALLOC_ACCOUNT = 79;
    public static final int ALLOC_SHARES = 80;
    public static final int EXCHANGE = 100;
    public static final int DESCRIPTION = 107;
    public static final int CROSS_ID = 548;
    public static final int EXEC_TYPE = 150;
    public static final int LEAVES_QUANTITY = 151;
    public static final int SECURITY_TYPE = 167;
    public static final int EXPIRY = 200;
    public static final int PUT_OR_CALL = 201;
    public static final int STRIKE = 202;
    public static final int LISTING_EXCHANGE = 207;
    public static final int MULTIPLIER = 231;
    public static final int LEG_COUNT = 555;
    public static final int LIQUIDITY = 851;
    public static final int LOCAL_SYMBOL = 6035;
    public static final int CATEGORY = 6036;
    public static final int RATIO = 6037;
    public static final int PRECISION = 6038;
    public static final int REGION = 6039;
    public static final int SECTOR = 6040;
    public static final int ACTIVE = 6041;
    public static final int ISIN = 6042;
    public static final int EXTRA = 6043;
    public static final int KIND = 6044;
    public static final int CONFIGURATION = 6045;
    public static final int SECURITY_NAME = 6478;
    public static final int DETAIL_TEXT = 6482;
    public static final int TRADING_CLASS = 6504;
    public static final int SERIES = 6505;
    public static final int TYPE_CODE = 6506;
    public static final int NOTES = 6617;
    public static final int ROUTE = 6550;
    public static final int LAST_VALUE = 6551;
    public static final int BASE_PRICE = 6552;
    public static final int POS_COUNT = 6553;
    public static final int LEG_INDEX = 6554;
    public static final int SIMULATED = 6555;
    public static final int CASH_SETTLED = 6556;
    public static final int CUM_VALUE = 6557;
    public static final int CLEARING_CODE = 6558;
    public static final int TRADE_CODE = 6559;
    public static final int EXCHANGE_RANK = 6560;
    public static final int COMBO_KEY = 6561;
    public static final int COMBO_LEGS = 6562;
    public static final int EXEC_CODE = 6563;
    public static final int LAST = 6564;
    public static final int AWAY = 6565;
    public static final int WORKING_INDICATOR = 6566;
    public static final int PROBE = 6567;
    public static final int PATH = 6568;
    public static final int TIME_ZONE = 6569;
    public static final int PRIMARY_EXCHANGE = 6570;
    public static final int UNDERLYING = 6571;
    public static final int CASH_QUANTITY = 6572;

    private final FieldDecoder fields;

    private final ExecDetails details;

    private int conid;

    private boolean reportRequested;

    private elrelin.Contract definition;

    private OrderOptions commissions;

    public Contract() {
        this(new FieldDecoder());
    }

    public Contract(FieldDecoder fields) {
        this.fields = fields == null ? new FieldDecoder() : fields;
        this.details = new ExecDetails(this.fields);
        this.conid = this.fields.getInt(SECURITY_ID);
    }

    // ------------------------------------------------------------------ static helpers

    /**
     * The shown form of an execution id: with full, the id as given; otherwise without the leading
     * zeros of its first part ("0000e0d5.01" gives "e0d5.01"). Null gives "".
     */
    public static String format(String execId, boolean full) {
        if (execId == null) {
            return "";
        }
        String id = execId.trim();
        if (full) {
            return id;
        }
        int i = 0;
        while (i < id.length() - 1 && id.charAt(i) == '0' && id.charAt(i + 1) != '.') {
            i++;
        }
        return id.substring(i);
    }

    /**
     * The shown form of an order id: with full, the id as given; otherwise without a ".0" style
     * fraction ("123.0" gives "123"). Null gives "".
     */
    public static String formatOrderId(String orderId, boolean full) {
        if (orderId == null) {
            return "";
        }
        String id = orderId.trim();
        if (full) {
            return id;
        }
        int dot = id.indexOf('.');
        if (dot > 0) {
            boolean zeros = true;
            for (int i = dot + 1; i < id.length(); i++) {
                zeros &= id.charAt(i) == '0';
            }
            if (zeros) {
                return id.substring(0, dot);
            }
        }
        return id;
    }

    /**
     * An account code as stored: trimmed and upper case; null gives "".
     */
    public static String normalize(String account) {
        return account == null ? "" : account.trim().toUpperCase();
    }

    /**
     * True for the text of a client order key: a base of letters and digits, a dot and a count,
     * optionally followed by '/' and the modification count ("k3x9.12" or "k3x9.12/2").
     */
    public static boolean isValidKey(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        int slash = t.lastIndexOf('/');
        if (slash >= 0) {
            if (!isDigits(t.substring(slash + 1))) {
                return false;
            }
            t = t.substring(0, slash);
        }
        int dot = t.lastIndexOf('.');
        if (dot <= 0 || !isDigits(t.substring(dot + 1))) {
            return false;
        }
        for (int i = 0; i < dot; i++) {
            if (!Character.isLetterOrDigit(t.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isDigits(String s) {
        if (s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ------------------------------------------------------------------ field access

    private String text(int tag) {
        return this.fields.get(tag);
    }

    private char code(int tag) {
        String s = this.fields.get(tag);
        return s == null || s.length() == 0 ? ' ' : s.charAt(0);
    }

    /**
     * 0.0 when the tag is absent or not a number.
     */
    private double amount(int tag) {
        double d = this.fields.getDouble(tag);
        return d == Double.MAX_VALUE ? 0.0 : d;
    }

    private boolean isSet(int tag) {
        return this.fields.getBoolean(tag);
    }

    public FieldDecoder getFields() {
        return this.fields;
    }

    // ------------------------------------------------------------------ order state

    public ContractInfo getFixId() {
        return new ContractInfo(text(CLIENT_ORDER_ID));
    }

    /**
     * The client key of the order this report is for.
     */
    public ContractInfo getKey() {
        return getFixId();
    }

    public ContractInfo getContractInfo() {
        return getFixId();
    }

    public OrderId getOrderId() {
        return new OrderId(text(CLIENT_ORDER_ID));
    }

    /**
     * The broker's own id of the order (FIX OrderID).
     */
    public OrderId getInfo() {
        return new OrderId(text(ORDER_ID));
    }

    public char getOrderStatus() {
        return code(ORDER_STATUS);
    }

    public char getOrdStatus() {
        return getOrderStatus();
    }

    public char getStatus() {
        return getOrderStatus();
    }

    public char getExecTransType() {
        return code(EXEC_TRANS_TYPE);
    }

    public char getExecType() {
        return code(EXEC_TYPE);
    }

    public char getHandlingCode() {
        return code(HANDLING_CODE);
    }

    public OrderTypes getOrderType() {
        return OrderTypes.fromCode(text(ORDER_TYPE));
    }

    public String getReason() {
        return text(TEXT);
    }

    /**
     * The report's text as a message; null when it has none.
     */
    public Message getMessage() {
        String s = text(TEXT);
        return s == null ? null : new Message(s);
    }

    /**
     * The notice that an accepted what-if order comes with; null when the report has no text.
     */
    public LocalizedMessage getNotice() {
        String s = text(TEXT);
        return s == null || s.trim().length() == 0 ? null : new LocalizedMessage(s);
    }

    public String getExternalWorkingIndicator() {
        return text(WORKING_INDICATOR);
    }

    public boolean isProbe() {
        return isSet(PROBE);
    }

    /**
     * Filled: status '2'.
     */
    public boolean isFilled() {
        return getOrderStatus() == '2';
    }

    /**
     * New or pending new: status '0' or 'A'.
     */
    public boolean isNew() {
        char s = getOrderStatus();
        return s == '0' || s == 'A';
    }

    /**
     * Not waiting for a new, cancel or replace to be confirmed (statuses 'A', '6' and 'E').
     */
    public boolean isStable() {
        char s = getOrderStatus();
        return s != 'A' && s != '6' && s != 'E';
    }

    /**
     * Canceled: execution type or order status '4'.
     */
    public boolean isCanceled() {
        return getExecType() == '4' || getOrderStatus() == '4';
    }

    /**
     * An order of this client carries its client order id; orders from elsewhere come without one.
     */
    public boolean isOwnOrder() {
        String id = text(CLIENT_ORDER_ID);
        return id != null && id.trim().length() > 0;
    }

    public boolean isReportRequested() {
        return this.reportRequested;
    }

    public void setReportRequested(boolean reportRequested) {
        this.reportRequested = reportRequested;
    }

    public int getSequence() {
        return this.fields.getInt(SEQUENCE);
    }

    public String getPath() {
        return text(PATH);
    }

    // ------------------------------------------------------------------ fill

    public String getExecId() {
        return text(EXEC_ID);
    }

    public String getExecutionId() {
        return getExecId();
    }

    /**
     * The key of this execution row: its execution id in shown form.
     */
    public String getKeyName() {
        return format(getExecId(), false);
    }

    /**
     * The row of the key within the execution: its leg index.
     */
    public int getKeyId() {
        return getLegIndex();
    }

    /**
     * Same pair as getKeyName and getKeyId, under which report lists find a row.
     */
    public String getAccountId() {
        return getKeyName();
    }

    public int getRowIndex() {
        return getKeyId();
    }

    public String getAccount() {
        return text(ACCOUNT);
    }

    public String getReportKey() {
        return getAccount();
    }

    /**
     * The client id of the order that this one replaced (FIX OrigClOrdID).
     */
    public ContractInfo getReportQuantity() {
        return new ContractInfo(text(ORIG_CLIENT_ORDER_ID));
    }

    public String getConfiguration() {
        return text(CONFIGURATION);
    }

    public String getTransactTime() {
        return text(TRANSACT_TIME);
    }

    /**
     * The trading day of the report: the date part (yyyyMMdd) of its transact time, which FIX gives
     * as yyyyMMdd-HH:mm:ss; null when the report has no such time.
     */
    public TradeDate getTradeDate() {
        String time = getTransactTime();
        if (time == null || time.length() < 8) {
            return null;
        }
        return TradeDate.parse(time.substring(0, 8));
    }

    /**
     * The transact time in milliseconds (GMT); 0 when the report has no such time or it cannot be
     * read.
     */
    public long getTimeMillis() {
        String time = getTransactTime();
        if (time == null || time.length() < 8) {
            return 0L;
        }
        try {
            return jutils.DateTime.parseCalendar(time).getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public String getTimeZone() {
        return text(TIME_ZONE);
    }

    public char getSide() {
        return code(SIDE);
    }

    public char getSideCode() {
        return getSide();
    }

    public int getLastShares() {
        return this.fields.getInt(LAST_SHARES);
    }

    /**
     * The signed size that a position counts for this execution is its last shares, negative for a sell.
     */
    public double getQuantity() {
        char side = getSide();
        boolean sell = side == '2' || side == '5' || side == '6';
        return sell ? -getLastShares() : getLastShares();
    }

    public int getTotalQuantity() {
        return this.fields.getInt(ORDER_QUANTITY);
    }

    public int getCumQuantity() {
        return this.fields.getInt(CUM_QUANTITY);
    }

    public int getRemainingQuantity() {
        return this.fields.getInt(LEAVES_QUANTITY);
    }

    public double getLastPrice() {
        return amount(LAST_PRICE);
    }

    public double getLastValue() {
        return amount(LAST_VALUE);
    }

    public double getAvgPrice() {
        return amount(AVG_PRICE);
    }

    public double getBasePrice() {
        return amount(BASE_PRICE);
    }

    public double getCumValue() {
        return amount(CUM_VALUE);
    }

    /**
     * Double.MAX_VALUE when the report names no price.
     */
    public double getPrice() {
        return this.fields.getDouble(PRICE);
    }

    public double getLimitPrice() {
        return getPrice();
    }

    public double getCommissionRaw() {
        return amount(COMMISSION);
    }

    /**
     * A report without a commission field still needs its commission asked for.
     */
    public boolean needsCommission() {
        return !this.fields.has(COMMISSION);
    }

    public boolean hasAllocation() {
        return this.fields.has(ALLOC_ACCOUNT);
    }

    /**
     * The account allocation of this report; null when it has none.
     */
    public ExecAllocation getAllocation() {
        return hasAllocation() ? new ExecAllocation(text(ALLOC_ACCOUNT), this.fields.getDouble(ALLOC_SHARES)) : null;
    }

    public String getRouteCode() {
        return text(ROUTE);
    }

    public String getRoutingInfo() {
        return getRouteCode();
    }

    public String getLiquidity() {
        return text(LIQUIDITY);
    }

    public String getClearingCode() {
        return text(CLEARING_CODE);
    }

    public String getTradeCode() {
        return text(TRADE_CODE);
    }

    public String getExecCode() {
        return text(EXEC_CODE);
    }

    public int getExchangeRank() {
        return this.fields.getInt(EXCHANGE_RANK);
    }

    public int getPosCount() {
        return this.fields.getInt(POS_COUNT);
    }

    public int getLegIndex() {
        return this.fields.getInt(LEG_INDEX);
    }

    public int getLegCount() {
        return this.fields.getInt(LEG_COUNT);
    }

    public int getCashSettled() {
        return this.fields.getInt(CASH_SETTLED);
    }

    public boolean isSimulated() {
        return isSet(SIMULATED);
    }

    public boolean isLast() {
        return isSet(LAST);
    }

    public boolean isAway() {
        return isSet(AWAY);
    }

    /**
     * The combination key; null for a report on a single contract.
     */
    public ComboKey getComboKey() {
        String s = text(COMBO_KEY);
        return s == null || s.length() == 0 ? null : new ComboKey(s);
    }

    public ComboKey getCombo() {
        return getComboKey();
    }

    /**
     * The legs of a combination execution; null when the report lists none.
     */
    public ComboLeg[] getComboLegs() {
        return ComboLeg.parse(text(COMBO_LEGS));
    }

    public boolean isCombo() {
        return getComboKey() != null || getLegCount() > 0 || getContractType().isCombination();
    }

    public ExecDetails getDetails() {
        return this.details;
    }

    // ------------------------------------------------------------------ contract

    public String getContractId() {
        if (this.conid != 0) {
            return String.valueOf(this.conid);
        }
        return text(SECURITY_ID);
    }

    public int getConid() {
        return this.conid;
    }

    public int getConId() {
        return this.conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public InstrumentType getSecType() {
        return InstrumentType.parse(text(SECURITY_TYPE));
    }

    public InstrumentType getContractType() {
        return getSecType();
    }

    public InstrumentType getInstrumentType() {
        return getSecType();
    }

    public String getSymbol() {
        return text(SYMBOL);
    }

    public String getLocalSymbol() {
        return text(LOCAL_SYMBOL);
    }

    public String getTradingClass() {
        return text(TRADING_CLASS);
    }

    public String getDisplayName() {
        return text(SECURITY_NAME);
    }

    public String getDescription() {
        return text(DESCRIPTION);
    }

    public String getDetail() {
        return text(DETAIL_TEXT);
    }

    public String getSeries() {
        return text(SERIES);
    }

    public char getTypeCode() {
        return code(TYPE_CODE);
    }

    public String getExchange() {
        String s = text(EXCHANGE);
        return s != null ? s : text(LISTING_EXCHANGE);
    }

    public String getListingExchange() {
        return text(LISTING_EXCHANGE);
    }

    /**
     * The primary exchange; the listing exchange when the report names none.
     */
    public String getPrimaryExchange() {
        String s = text(PRIMARY_EXCHANGE);
        return s != null ? s : getListingExchange();
    }

    public String getUnderlying() {
        return text(UNDERLYING);
    }

    /**
     * The order was given as a cash amount rather than a share quantity.
     */
    public boolean isCashQuantity() {
        return isSet(CASH_QUANTITY);
    }

    public String getCurrency() {
        return text(CURRENCY);
    }

    public String getExpiry() {
        return text(EXPIRY);
    }

    /**
     * Double.MAX_VALUE when the report names no strike.
     */
    public double getStrike() {
        return this.fields.getDouble(STRIKE);
    }

    /**
     * 'P' or 'C' (FIX PutOrCall 0 and 1 are read the same way); ' ' when absent.
     */
    public char getRight() {
        char c = Character.toUpperCase(code(PUT_OR_CALL));
        return c == '0' ? 'P' : c == '1' ? 'C' : c;
    }

    public String getMultiplier() {
        return text(MULTIPLIER);
    }

    public String getCategory() {
        return text(CATEGORY);
    }

    public float getRatio() {
        double d = this.fields.getDouble(RATIO);
        return d == Double.MAX_VALUE ? 1.0f : (float) d;
    }

    public int getPrecision() {
        return this.fields.getInt(PRECISION);
    }

    public char getKind() {
        return code(KIND);
    }

    public String getRegion() {
        return text(REGION);
    }

    public String getSector() {
        return text(SECTOR);
    }

    /**
     * Active unless the report says otherwise.
     */
    public boolean isActive() {
        return !this.fields.has(ACTIVE) || isSet(ACTIVE);
    }

    public String getIsin() {
        return text(ISIN);
    }

    public String getNote() {
        return text(NOTES);
    }

    public String getExtra() {
        return text(EXTRA);
    }

    public elrelin.Contract getDefinition() {
        return this.definition;
    }

    public void setDetails(elrelin.Contract definition) {
        this.definition = definition;
    }

    /**
     * The order attributes that the report carries: its cross id (FIX CrossID).
     */
    public norrivio.Attributes getAttributes() {
        norrivio.Attributes attributes = new norrivio.Attributes();
        attributes.setCrossId(text(CROSS_ID));
        // a scale order's components (6403, 6445, 6405), so that an order rebuilt from the report stays a scale order
        norrivio.Attribute[] scale = { norrivio.attribs.scale.ScaleInitialComponentSize.instance,
                norrivio.attribs.scale.ScaleSubsequentComponentSize.instance, norrivio.attribs.scale.ScaleIncrement.instance };
        for (int i = 0; i < scale.length; i++) {
            try {
                scale[i].decode(this.fields, attributes);
            } catch (norrivio.Filter e) {
                jutils.AdjustmentSettings.logWarning(e.getMessage());
            }
        }
        return attributes;
    }

    public norrivio.Attributes getOrderDetails() {
        return getAttributes();
    }

    /**
     * The combination that the commissions of the report's contract were asked with; null for a
     * single contract.
     */
    public OrderOptions getCommissions() {
        return this.commissions;
    }

    public void setCommissions(OrderOptions commissions) {
        this.commissions = commissions;
    }

    /**
     * Completes the contract of a report that came without one from the security definition's
     * contract.
     */
    public void resolve(ContractDescription contract) {
        this.conid = contract.getConid();
        setIfGiven(SECURITY_ID, String.valueOf(contract.getConid()));
        setIfGiven(SYMBOL, contract.getSymbol());
        if (contract.getSecType() != null) {
            this.fields.setField(SECURITY_TYPE, contract.getSecType().fixCode());
        }
        setIfGiven(EXCHANGE, contract.getExchange());
        setIfGiven(CURRENCY, contract.getCurrency());
        setIfGiven(DESCRIPTION, contract.getDescription());
        updateDetails(contract);
    }

    /**
     * Fills the derivative fields (local symbol, expiry, strike, right, multiplier) from the
     * definition.
     */
    public void updateDetails(ContractDescription contract) {
        setIfGiven(LOCAL_SYMBOL, contract.getLocalSymbol());
        setIfGiven(EXPIRY, contract.getExpiry());
        this.fields.setField(STRIKE, String.valueOf(contract.getStrike()));
        if (contract.getRight() != ' ' && contract.getRight() != 0) {
            this.fields.setField(PUT_OR_CALL, String.valueOf(contract.getRight()));
        }
        setIfGiven(MULTIPLIER, contract.getMultiplier());
    }

    private void setIfGiven(int tag, String value) {
        if (value != null && value.length() > 0) {
            this.fields.setField(tag, value);
        }
    }

    public String toString() {
        return "exec " + getExecId() + " order " + text(CLIENT_ORDER_ID) + " " + getSymbol() + " " + getSide() + " "
            + getLastShares() + "@" + getLastPrice();
    }
}
