package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ji18n.Language;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import jfix.BaseOrder;
import jfix.ContractInfo;
import jfix.FixOrderState;

import norrivio.Attributes;

import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;

import jalrorio.order.ComboOrder;

import jfix.AlertState;
import jfix.OCAType;

import jutils.AdjustmentSettings;
import jutils.SlotSet;
import jutils.Timeout;

import norrivio.attribs.Clearing;

import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoStrategy;

import syvivio.OrderTypes;

import trader.order.OrderSource2;
import trader.order.Unit;


/**
 * One order of the client: what is traded (instrument), how (side, quantity, order type, prices,
 * time in force, destination) and for whom (account), with its life cycle (status, fills) and its
 * place in a group (parent and children such as attached or bracket orders). Observers are told of
 * every change through fireChanged.
 * <p>
 * Sides follow the FIX codes: '1' buy, '2' sell, '5' sell short. The state is the sent order's
 * FixOrderState; the status names below are those states as the order views name them: a sent
 * order waits in B (pending new, or pending cancel once it was working), works in D (also when
 * partly filled), and ends in F (filled) or I (cancelled or rejected); an order not yet sent is in A.
 */
public class Order extends BaseOrder implements ClearingOwner, veldaren.OrderFields, OrderInfo, trader.common.data.table.DataRow {

    public static final char BUY = '1';
    public static final char SELL = '2';
    public static final char SELL_SHORT = '5';

    public static final FixOrderState NOT_SENT = FixOrderState.A;
    public static final FixOrderState NEW = FixOrderState.D;
    public static final FixOrderState PARTIALLY_FILLED = FixOrderState.D;
    public static final FixOrderState FILLED = FixOrderState.F;
    public static final FixOrderState CANCELLED = FixOrderState.I;
    public static final FixOrderState PENDING_CANCEL = FixOrderState.B;
    public static final FixOrderState REJECTED = FixOrderState.I;
    public static final FixOrderState PENDING_NEW = FixOrderState.B;

    /** Time in force: day (FIX code). */
    public static final char DAY = '0';

    /** Time in force: good till cancelled (FIX code). */
    public static final char GTC = '1';

    /** Stands where no order is chosen. */
    public static final Order NONE = new Order();

    /** An order without content, for forms that start empty. */
    public static final Order EMPTY = new Order();

    private long orderId;
    private Long id;
    private Instrument2 instrument = Instrument2.NONE;
    private String account = "";
    private char side = BUY;
    private int quantity;
    private int displayQuantity;
    private double limitPrice = Double.MAX_VALUE;
    private double auxPrice = Double.MAX_VALUE;
    private double triggerPrice = Double.MAX_VALUE;
    private double trailingAmount = Double.MAX_VALUE;
    private String destination = "";
    private String orderRef;
    private int filled;
    private double avgFillPrice = Double.MAX_VALUE;
    private boolean transmit = true;
    private boolean hidden;
    private String subAccount;
    private String faProfile;
    private ClosePosition closePosition = ClosePosition.NOT_POSITION_CLOSE;
    private int precision;
    private boolean ignoreRules;
    private double offsetAmount = Double.MAX_VALUE;
    private int sizeFlags;
    private int extraFlags;
    private double minPrice = Double.MAX_VALUE;
    private double maxPrice = Double.MAX_VALUE;
    private double referencePrice = Double.MAX_VALUE;
    private double highPrice = Double.MAX_VALUE;
    private boolean locked;
    private boolean changed;
    private boolean recovering;
    private boolean resubmitted;
    private ShortSaleSlot shortSaleSlot;
    private Order parent;
    private Order replacement;
    private Order linkedParent;
    private final List children = new ArrayList();
    private List group;
    private final ChangeNotifier observers = new ChangeNotifier();
    private final Attributes attributes = new Attributes();
    private OrderSource2 orderSource = OrderSource2.EMPTY;
    private OCAType ocaType;
    private AllocationProfile allocationProfile;
    private AllocationParams allocationParams;
    private Unit stopOffsetUnit = Unit.DEFAULT;
    private Timeout timeoutBuffer;
    private AlertState priceBounds;
    private AlgoStrategy algoStrategy = new AlgoStrategy();
    private final AlgoAttributeMap algoAttributes = new AlgoAttributeMap();
    private String algo;
    private OrderPricing pricing;
    private Object orderCache;
    private boolean fromReport;
    private int page;
    private int row;
    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;
    private double last = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    private SlotSet slots = new SlotSet();
    private AlertState alertState;
    private ComboOrder comboOrder;
    private OrderTypes adjustedOrderType;
    private double adjustedStopPrice = Double.MAX_VALUE;
    private double adjustedStopLimitPrice = Double.MAX_VALUE;
    private double adjustedTrailingAmount = Double.MAX_VALUE;
    private final CashAmount cashAmount = new CashAmount();
    private Clearing pendingClearing;
    private String clearingId;
    private String clearingName;
    private String submitter;
    private char capacity;
    private final talrenex.history.History history = new talrenex.history.History();

    public Order() {
        setFixId(getFixId());
        setOrderType(OrderTypes.LIMIT);
    }

    /** The FIX client id (11) of the order, whose number is the order's id. */
    public void setFixId(ContractInfo fixId) {
        super.setFixId(fixId);
        orderId = new jfix.OrderId(fixId.getId()).getValue();
        id = Long.valueOf(orderId);
    }

    public Order(Instrument2 instrument) {
        this();
        setInstrument(instrument);
    }

    /** A new order on the instrument, made by the source (a trading tool, the close action ...). */
    public Order(Instrument2 instrument, OrderSource2 source) {
        this(instrument);
        setOrderSource(source);
    }

    /**
     * A live order of the session rebuilt from the execution report received for it: the
     * instrument's order with the report's order attributes, and the client id, side, quantity,
     * limit price and state of a report of an order (talrenex.Contract).
     */
    public Order(talrenex.ExecutionReport report, boolean fromReport, Instrument2 instrument) {
        this(instrument);
        this.fromReport = fromReport;
        if (report.getOrderDetails() != null) {
            attributes.copyFrom(report.getOrderDetails());
            account = attributes.getAccount() == null ? "" : attributes.getAccount();
        }
        if (report instanceof talrenex.Contract) {
            talrenex.Contract terms = (talrenex.Contract) report;
            side = terms.getSide() != 0 ? terms.getSide() : side;
            quantity = terms.getTotalQuantity();
            limitPrice = terms.getPrice();
            setFixId(terms.getFixId());
            setStateByReport(terms);
        }
    }

    /** A new order with the content of another (not its id, status, fills or group). */
    public Order(Order other) {
        this();
        copyFrom(other);
    }

    /** Takes the content of another order: instrument, account, side, size, type and prices. */
    public void copyFrom(Order other) {
        instrument = other.instrument;
        account = other.account;
        side = other.side;
        quantity = other.quantity;
        displayQuantity = other.displayQuantity;
        setOrderType(other.getOrderType());
        limitPrice = other.limitPrice;
        auxPrice = other.auxPrice;
        triggerPrice = other.triggerPrice;
        trailingAmount = other.trailingAmount;
        setTif(other.getTif());
        subAccount = other.subAccount;
        faProfile = other.faProfile;
        offsetAmount = other.offsetAmount;
        destination = other.destination;
        orderRef = other.orderRef;
        transmit = other.transmit;
        shortSaleSlot = other.shortSaleSlot;
        capacity = other.capacity;
        attributes.copyFrom(other.attributes);
        changed = true;
    }

    /** Gives another order the content of this one (see copyFrom). */
    public void copyTo(Order other) {
        other.copyFrom(this);
    }

    // ---- side

    /** Sell and sell short are sells. */
    public static boolean isSell(char side) {
        return side == SELL || side == SELL_SHORT;
    }

    public boolean isSell() { return isSell(side); }
    public boolean isBuy() { return side == BUY; }
    public char getSide() { return side; }
    public void setSide(char side) { this.side = side; changed = true; }

    /** "BUY" or "SELL". */
    public String getAction() {
        return isSell() ? "SELL" : "BUY";
    }

    // ---- identity and content

    /** The order's id, one object per order (so two ids are == exactly when they are equal). */
    public Long getOrderId() { return id; }
    public Long getId() { return id; }
    public Long getKey() { return getId(); }
    public String getTicketId() { return String.valueOf(orderId); }

    public Instrument2 getInstrument() { return instrument; }
    public Instrument2 getContract() { return instrument; }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        changed = true;
    }

    public int getConid() { return instrument.getConid(); }
    public String getSymbol() { return instrument.getSymbol(); }
    public jfix.InstrumentType getSecType() { return instrument.getSecType(); }
    public String getCurrency() { return instrument.getCurrency(); }
    public String getExpiry() { return instrument.getExpiry(); }
    public double getMultiplier() { return instrument.getMultiplier(); }
    public PriceMath getMarketData() { return instrument.getPriceMath(); }
    public boolean isCombo() { return instrument.isCombo(); }
    public jmarketrules.MarketRules getMarketRules() { return instrument.getMarketRules(); }

    /** The names of the order's flags: SOLICITED for an order that was solicited. */
    public List getFlags() {
        List flags = new ArrayList();
        if (jfix.FixSolicitation.fromCode(attributes.getSolicitation()) == jfix.FixSolicitation.SOLICITED) {
            flags.add("SOLICITED");
        }
        return flags;
    }

    public boolean hasFlags() { return !getFlags().isEmpty(); }

    /** A prepared order is staged: it joined the session's orders without being transmitted. */
    public boolean isPrepared() { return !transmit && !isDone(); }

    /** The order has a price of its own: its limit price is set. */
    public boolean isPriced() { return PriceMath.isPriceSet(limitPrice); }

    private long timestamp;

    /** When the order was last reported, in milliseconds. */
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long time) { timestamp = time; }

    /** An order without an account takes the one selected in the session. */
    public boolean needsSelection() { return account.length() == 0; }

    /** The session follows the order, unless the trading tool that made it works it (see TradingToolId.isExcluded). */
    public boolean isTracked() { return !norrivio.attribs.TradingToolId.isExcluded(attributes.getTradingToolId()); }

    /** An order that names a destination is routed there. */
    public boolean isRoutable() { return destination.length() > 0; }

    /** An order without a destination waits to be released, with its report, until it has one. */
    public boolean isDeferred() { return destination.length() == 0; }

    /** The execution reports the order was rebuilt from, oldest first. */
    private final List reports = new ArrayList();

    /** The order takes the report it was rebuilt from and the ones that came with it (none where null). */
    public void attachReports(talrenex.ExecutionReport report, talrenex.ExecReportList more) {
        reports.add(report);
        if (more != null) {
            reports.addAll(more);
        }
    }

    /** The ticket offers no transmit for an order that is staged to be transmitted later. */
    public boolean isTransmitHidden() { return !transmit; }

    private char stockLeg = '0';

    /** The legs of a combo order as a cross order sets them. */
    public LegSettings getLegSettings() { return new LegSettings(); }

    /** The stock leg of a combo cross order: the code of its hedge (stock) leg, '0' for none. */
    public class LegSettings {
        /** One code a leg: the stock leg's code at the legs' hedge leg, '0' at the others. */
        public char[] getStockLegCodes(jalrorio.OrderOptions legs) {
            char[] codes = new char[legs.getLegCount()];
            java.util.Arrays.fill(codes, '0');
            int hedge = legs.getHedgeLegIndex();
            if (hedge >= 0 && hedge < codes.length) {
                codes[hedge] = stockLeg;
            }
            return codes;
        }

        public void setStockLeg(char code) {
            stockLeg = code;
            changed = true;
        }
    }

    /** A staged order can be started: transmitted. */
    public boolean canStart() { return isPrepared(); }

    /** A transmitted order that works can be stopped: cancelled. */
    public boolean canStop() { return transmit && isWorking(); }

    /** The net cash of the order: the amount that a buy pays, less the amount that a sell receives. */
    public double getTotal() {
        double amount = getAmount();
        return PriceMath.isPriceSet(amount) && isSell() ? -amount : amount;
    }

    /** Points the order to the contract of the id: the session's instrument of it, else a copy of its own with that id. */
    public void setConid(int conid) {
        Instrument2 target = AppContext.getInstance().getInstruments().getInstrument(conid);
        if (target == null) {
            target = instrument.copy();
            target.setConid(conid);
        }
        setInstrument(target);
    }

    /** The shares of a short sale are located: the slot names where they are borrowed, so no confirmation is asked. */
    public boolean isPreapproved() { return shortSaleSlot != null && shortSaleSlot.getLocation() != null; }

    private final norrivio.attribs.pricecap.MarketCapPrice marketCap = new norrivio.attribs.pricecap.MarketCapPrice();

    /** The order's own market cap price. */
    public norrivio.attribs.pricecap.MarketCapPrice getMarketCap() { return marketCap; }

    /** The session trades a simulated portfolio: its orders reach no market. */
    public boolean isSimulated() {
        // a session the server sent no features (no logon answer) simulates nothing
        jfix.FeatureFlags flags = AppContext.getInstance().getFeatureFlags();
        return flags != null && flags.isSimuPortf();
    }

    /** What the order trades, as the regulatory order reports class it. */
    public Product getProduct() { return new Product(); }

    /** The product of an order: the order audit trail reports the orders of US stocks. */
    public class Product {
        public boolean isOatsReportable() { return instrument.isStock() && "USD".equals(instrument.getCurrency()); }
    }

    /** The codes of the order types that the contract's rules allow, joined by commas. */
    public String getOrderTypesText() {
        StringBuffer text = new StringBuffer();
        jmarketrules.MarketRules rules = getMarketRules() != null ? getMarketRules() : jmarketrules.MarketRules.DEFAULT;
        for (Iterator it = rules.getAllowedTypes().iterator(); it.hasNext(); ) {
            text.append(text.length() > 0 ? "," : "").append(((OrderTypes) it.next()).getCode());
        }
        return text.toString();
    }
    public jfix.InstrumentType getInstrumentType() { return instrument.getType(); }
    public boolean isSpread() { return instrument.isSpread(); }

    public String getAccount() { return account; }
    public String getAccountCode() { return account; }
    public String getAccountName() { return account; }
    public void setAccount(String account) { this.account = account == null ? "" : account; changed = true; }
    public void setAccountCode(String account) { setAccount(account); }

    public int getQuantity() { return quantity; }
    public int getSize() { return quantity; }
    public int getTotalQuantity() { return quantity; }
    public int getTotalSize() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; changed = true; }
    public int getDisplayQuantity() { return displayQuantity; }
    public void setDisplayQuantity(int quantity) { displayQuantity = quantity; changed = true; }

    /** A hidden order shows none of its size on the exchange. */
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; changed = true; }

    /** The kind of the order: SCALE for a scale order (one with scale components), else its order type. */
    public OrderTypes getType() { return isScale() ? OrderTypes.SCALE : getOrderType(); }
    public void setType(OrderTypes type) { setOrderType(type); }
    public void setOrderType(OrderTypes type) { super.setOrderType(type); changed = true; }

    public double getLimitPrice() { return limitPrice; }
    public void setLimitPrice(double price) { limitPrice = price; changed = true; }
    public double getAuxPrice() { return auxPrice; }
    public void setAuxPrice(double price) { auxPrice = price; changed = true; }
    public double getStopPrice() { return auxPrice; }
    public void setStopPrice(double price) { setAuxPrice(price); }
    public double getTriggerPrice() { return triggerPrice; }
    public void setTriggerPrice(double price) { triggerPrice = price; changed = true; }
    public double getTrailingAmount() { return trailingAmount; }
    public void setTrailingAmount(double amount) { trailingAmount = amount; changed = true; }

    /** The price that counts for the order: the limit price where the type has one, else the stop. */
    public double getPrice() {
        return getOrderType() != null && getOrderType().hasLimitPrice() ? limitPrice : auxPrice;
    }

    /** Sets the price that counts for the order, as getPrice reads it. */
    public void setPrice(double price) {
        if (getOrderType() != null && getOrderType().hasLimitPrice()) {
            setLimitPrice(price);
        } else {
            setAuxPrice(price);
        }
    }

    /** A volatility order: its price follows the option's volatility. */
    public boolean isVolatilityOrder() { return getOrderType() == OrderTypes.VOL; }
    public boolean isVolOrder() { return isVolatilityOrder(); }

    /** A directed order goes to the exchange it names instead of through smart routing. */
    public boolean isDirected() { return destination.length() > 0 && !"SMART".equals(destination); }
    public void setTif(char tif) { super.setTif(tif); changed = true; }
    public String getDestination() { return destination; }
    public String getExchange() { return destination; }
    public void setDestination(String destination) { this.destination = destination == null ? "" : destination; changed = true; }
    public void setExchange(String exchange) { setDestination(exchange); }
    public boolean hasExchange() { return destination.length() > 0; }
    public String getOrderRef() { return orderRef; }
    public void setOrderRef(String ref) { orderRef = ref; }

    public ShortSaleSlot getShortSaleSlot() { return shortSaleSlot; }
    public void setShortSaleSlot(ShortSaleSlot slot) { shortSaleSlot = slot; changed = true; }

    /** One line for lists: side, size, symbol, type and price. */
    public String describe(boolean withAccount) {
        StringBuffer sb = new StringBuffer();
        sb.append(getAction()).append(' ').append(quantity).append(' ').append(getSymbol());
        if (getOrderType() != null) {
            sb.append(' ').append(getOrderType());
        }
        if (PriceMath.isPriceSet(getPrice())) {
            sb.append(' ').append(PriceMath.format(getPrice()));
        }
        if (withAccount && account.length() > 0) {
            sb.append(" (").append(account).append(')');
        }
        return sb.toString();
    }

    public String getDescription() {
        return describe(false);
    }

    /** The description the rows show for the order: that of its contract. */
    public feature.description.DescriptionSection getOrderDescription() { return instrument.getDescriptionSection(); }

    public String getDisplayName() { return describe(false); }

    /** The order as one line, with its account when asked for. */
    public String getText(boolean withAccount) { return describe(withAccount); }

    public char getSideChar() { return side; }

    /** The contract id as text, and the contract's description, as reports name the security. */
    public String getSecurityId() { return String.valueOf(getConid()); }
    public String getSecurityDescription() { return instrument.getDescription(); }

    public ContractDetails getContractDetails() { return instrument.getContractDetails(); }

    /** Where the market data of the contract comes from. */
    public rallero.IMktDataRecipient.DataSource getDataSource() { return instrument.getDataSource(); }

    /** The last price of the contract. */
    public double getLastPrice() { return getMarketData().getLast(); }

    /** The current price of the underlying, or no price without an underlying. */
    public double getUnderlyingPrice() {
        Instrument2 underlying = instrument.getUnderlying();
        return underlying == null ? PriceMath.NO_PRICE : underlying.getPrice();
    }

    /** The value of the order: its size times its price and the contract multiplier. */
    public double getAmount() {
        double price = getPrice();
        return PriceMath.isPriceSet(price) ? quantity * price * getMultiplier() : PriceMath.NO_PRICE;
    }

    /** The value of the order as a number, as rows of orders sort by it: its amount (see getAmount). */
    public double getNumericValue() { return getAmount(); }

    /** A price of the order as its contract's rules write it; empty while unset. */
    public String formatPrice(double price) {
        return PriceMath.isPriceSet(price) ? instrument.getPriceFormat().formatPrice(price) : "";
    }

    /** The stop price as the stop column shows it; empty while unset. */
    public String getStopText() {
        return PriceMath.isPriceSet(auxPrice) ? PriceMath.format(auxPrice) : "";
    }

    /**
     * The amount that the stop price field holds for trailing and offset types: the trailing
     * amount or the offset; empty while unset.
     */
    public String getAltStopText() {
        OrderTypes type = getOrderType();
        double amount = type != null && (type.isTrailing() || type.isTrailingLimit()) ? trailingAmount : offsetAmount;
        return PriceMath.isPriceSet(amount) ? PriceMath.format(amount) : "";
    }

    // ---- adjusted order: the type and prices that the order takes once its trigger price is hit

    /** Orders with a stop price can be adjusted to another type at a trigger price. */
    public boolean hasAdjustableOrderType() { return getOrderType() != null && getOrderType().hasStopPrice(); }

    public OrderTypes getAdjustedOrderType() { return adjustedOrderType; }
    public void setAdjustedOrderType(OrderTypes type) { adjustedOrderType = type; changed = true; }
    public double getAdjustedStopPrice() { return adjustedStopPrice; }
    public void setAdjustedStopPrice(double price) { adjustedStopPrice = price; changed = true; }
    public double getAdjustedStopLimitPrice() { return adjustedStopLimitPrice; }
    public void setAdjustedStopLimitPrice(double price) { adjustedStopLimitPrice = price; changed = true; }
    public double getAdjustedTrailingAmount() { return adjustedTrailingAmount; }
    public void setAdjustedTrailingAmount(double amount) { adjustedTrailingAmount = amount; changed = true; }

    /** The adjusted prices for the columns, null while unset. */
    public Double getAdjustedStopPriceValue() { return valueOf(adjustedStopPrice); }
    public Double getAdjustedStopLimitPriceValue() { return valueOf(adjustedStopLimitPrice); }

    private static Double valueOf(double price) {
        return PriceMath.isPriceSet(price) ? Double.valueOf(price) : null;
    }

    /** The trigger price for the column, null while unset. */
    public Double getTriggerPriceValue() {
        return valueOf(triggerPrice);
    }

    /** The text of the cancel column: offered only while the order can be cancelled. */
    public String getCancelText() {
        return getStatus().isCancellable() ? Language.get("Cancel") : "";
    }

    // ---- further terms

    /** The limit price as order templates name it: the offset of an ABSOLUTE price. */
    public double getLmtOffset() { return limitPrice; }

    /** The stop price as order templates name it: the offset of an ABSOLUTE price. */
    public double getStopOffset() { return auxPrice; }

    public String getSubAccount() { return subAccount; }
    public void setSubAccount(String subAccount) { this.subAccount = subAccount; changed = true; }
    public String getFaProfile() { return faProfile; }
    public void setFaProfile(String faProfile) { this.faProfile = faProfile; changed = true; }
    public ClosePosition getClosePosition() { return closePosition; }
    public void setClosePosition(ClosePosition closePosition) { this.closePosition = closePosition; }
    public OrderTypes getOrderKind() { return getOrderType(); }

    /** The FIX code of the order type (field 40). */
    public char getTypeCode() { return getOrderType().fixValue(); }
    public int getPrecision() { return precision; }
    public void setPrecision(int precision) { this.precision = precision; }
    public boolean isIgnoreRules() { return ignoreRules; }
    public void setIgnoreRules(boolean ignoreRules) { this.ignoreRules = ignoreRules; }
    public double getOffsetAmount() { return offsetAmount; }
    public void setOffsetAmount(double amount) { offsetAmount = amount; changed = true; }
    public int getSizeFlags() { return sizeFlags; }
    public void setSizeFlags(int flags) { sizeFlags = flags; }
    public int getExtraFlags() { return extraFlags; }
    public void setExtraFlags(int flags) { extraFlags = flags; }

    /** Whether the order carries size or extra flags. */
    public boolean hasExtendedInfo() { return sizeFlags != 0 || extraFlags != 0; }

    public double getMinPrice() { return minPrice; }
    public void setMinPrice(double price) { minPrice = price; }
    public double getMaxPrice() { return maxPrice; }
    public void setMaxPrice(double price) { maxPrice = price; }
    public double getReferencePrice() { return referencePrice; }
    public void setReferencePrice(double price) { referencePrice = price; }
    public double getHighPrice() { return highPrice; }
    public void setHighPrice(double price) { highPrice = price; }

    // ---- life cycle

    /**
     * Every change of state tells the observers. A sent request that leaves a working order keeps
     * the working state as the pre-modify state, so that a pending cancel is told from a pending new.
     */
    public void changeState(FixOrderState state, boolean updateStatePreModify, talrenex.Contract contract) {
        FixOrderState old = getState();
        if (state == FixOrderState.B && old != FixOrderState.A && old != FixOrderState.B) {
            setPreModifyState(old);
        } else if (state == FixOrderState.A || updateStatePreModify) {
            setPreModifyState(FixOrderState.A);
        }
        super.changeState(state, updateStatePreModify, contract);
        if (state != old) {
            history.add(new talrenex.history.HistoryEvent(this, getStatusText(), System.currentTimeMillis()));
        }
        fireChanged();
    }

    /** The status as the user reads it. */
    public String getStatusText() {
        FixOrderState state = getState();
        if (state == FixOrderState.A) {
            return Language.get("Not_Transmitted");
        } else if (state == FixOrderState.B) {
            return Language.get(isCancelPending() ? "Pending_Cancel" : "Pending_Submit");
        } else if (state == FixOrderState.D || state == FixOrderState.E || state == FixOrderState.C) {
            return Language.get(filled > 0 ? "Partially_Filled" : "Submitted");
        } else if (state == FixOrderState.F) {
            return Language.get("Filled");
        } else if (state == FixOrderState.I) {
            return Language.get("Cancelled");
        }
        return state.getName();
    }

    public boolean isTransmit() { return transmit; }
    public void setTransmit(boolean transmit) { this.transmit = transmit; }
    public void setNeedsTransmit(boolean transmit) { this.transmit = transmit; }

    /** Sent to the server at least once. */
    public boolean isSubmitted() { return isNotNew(); }
    public boolean isTransmitted() { return isSubmitted(); }
    public boolean isSubmitPending() { return getState() == FixOrderState.B && getPreModifyState() == FixOrderState.A; }
    public boolean isCancelPending() { return getState() == FixOrderState.B && getPreModifyState() != FixOrderState.A; }
    public boolean isCancelled() { return getState() == FixOrderState.I; }
    public boolean isFilled() { return getState() == FixOrderState.F; }

    /** Filled, done for the day, cancelled or rejected: nothing more will happen to it. */
    public boolean isDone() { return isFinal(); }
    public boolean isCompleted() { return isDone(); }
    public boolean isComplete() { return isDone(); }
    public boolean isFinished() { return isDone(); }

    /** Sent and not done: it can still fill. */
    public boolean isWorking() { return isSubmitted() && !isDone(); }
    public boolean isActive() { return isWorking(); }
    public boolean isOpen() { return isWorking(); }

    /** Not yet done and not locked: the user can still change it. */
    public boolean isModifiable() { return !isDone() && !locked && !isPending(); }

    /** The state as the FIX views read it. */
    public FixOrderState getFixState() { return getState(); }

    /** Working with a reason given by the server. */
    public boolean isHeld() { return getState() == FixOrderState.E; }

    /** Made but kept back from transmission. */
    public boolean isStaged() { return isNew() && !transmit; }

    /** Not yet sent and complete enough to send: a real contract and a size. */
    public boolean isSubmittable() { return isNew() && isValid(); }

    /** A real contract and a size. */
    public boolean isValid() { return !Instrument2.isEmpty(instrument) && quantity > 0; }

    /** Nothing more happens to it: done, or not sent and hidden from transmission. */
    public boolean isInactive() { return isDone() || isStaged(); }

    /** Live and in a state where a replace may be sent. */
    public boolean isReplaceable() { return getState().canReplace(); }

    /** An order whose type lets orders be attached to it. */
    public boolean canAttach() { return getOrderType() != null && getOrderType().supportsAttachedOrders(); }

    public boolean isComboOrder() { return isCombo(); }

    /** A cross order: one that carries a cross type. */
    public boolean isCross() { return attributes.getCrossType() != jfix.FixCrossType.NONE; }
    public boolean isCrossOrder() { return isCross(); }

    /** A delta neutral order: one that carries the order type of its delta hedge. */
    public boolean hasDeltaHedge() { return attributes.getDeltaNeutralOrderType() != null; }
    public boolean isDeltaNeutral() { return hasDeltaHedge(); }

    private final HedgeSettings hedgeSettings = new HedgeSettings();

    /** How the delta hedge of the order is placed. */
    public HedgeSettings getHedgeSettings() { return hedgeSettings; }

    /** How the delta hedge of an order is placed. */
    public class HedgeSettings {
        /**
         * Whether the hedge goes as a child of this order (a delta neutral order carries its
         * hedge's order type), rather than as a standalone order.
         */
        public boolean isAttached() { return hasDeltaHedge(); }
    }

    /**
     * The attributes a change of the order is made on before the server confirms it. The order
     * keeps one set, which a change edits in place, so these are its attributes.
     */
    public Attributes getPendingAttributes() { return attributes; }

    /**
     * Whether the hedge state of the order is kept under its underlying's key (the orders of
     * derivatives of one underlying share one hedge) rather than under its own contract id.
     */
    public boolean usesUnderlyingKey() { return instrument != null && instrument.hasUnderlying(); }

    // ---- delta-neutral combinations

    private double modelPrice = Double.MAX_VALUE;
    private final DeltaNeutralInfo deltaNeutralInfo = new DeltaNeutralInfo();
    private final HedgeLegs hedgeLegs = new HedgeLegs();

    /** An order that is no child of another order. */
    public boolean isPrimary() { return parent == null; }

    /** The instrument can be ordered with the order type: a contract, and a type the session supports. */
    public static boolean isCompatible(Instrument2 instrument, OrderTypes type) {
        return !Instrument2.isEmpty(instrument) && type != null && type.isActive() && type.isSupported();
    }

    /** Takes the model price of the instrument when the order was entered; Double.MAX_VALUE for none. */
    public void setModelPrice(double price) { modelPrice = price; changed = true; }

    // ---- tickets of the order management system (the blotter)

    /** The bit of getMessageFlags() that is set while a route request of the order is on its way. */
    private static final int ROUTING = 0x1;
    private int messageFlags;
    private final OmsData omsData = new OmsData();

    /** What the order management system knows of the ticket. */
    public OmsData getOrderData() { return omsData; }

    /** What the order management system knows of a ticket: the session it is routed to, its limit, and the ticket's own source and id. */
    public class OmsData {
        private String routedSessionName;

        public String getRoutedSessionName() { return routedSessionName; }
        public void setRoutedSessionName(String name) { routedSessionName = name; changed = true; }
        public double getLimitPrice() { return limitPrice; }
        public String getOmsSource() { return attributes.getString("source"); }
        public String getOmsId() { return attributes.getId(); }
    }

    /** The ticket is routed through a session of the order management system: one is named. */
    public boolean isOmsRouted() { return AdjustmentSettings.hasText(omsData.routedSessionName); }

    /** The requests of the order that are on their way, as bits (see MessageFlags.ROUTE_FLAGS). */
    public int getMessageFlags() { return messageFlags; }

    /** A route request of the order goes out. */
    public void prepareRouting() { messageFlags |= ROUTING; }

    /** The order is routed: no route request of it is on its way any more. */
    public void markRouted() { messageFlags &= ~ROUTING; }

    /** The order waits for the answer to its submit (pending new), or, not yet sent, no more. */
    public void setPending(boolean pending) {
        if (pending) {
            setState(PENDING_NEW);
        } else if (isSubmitPending()) {
            setState(NOT_SENT);
        }
    }

    /** The ticket's price went out to the order management system: its edits count as sent. */
    public void markPriceSent() { changed = false; }

    /** The order's fields as they are sent, its reference terms and the model value of its position (see Details). */
    public Details getDetails() { return details; }

    /** The delta and the underlying price a delta-neutral order is hedged at. */
    public DeltaNeutralInfo getDeltaNeutralInfo() { return deltaNeutralInfo; }

    /** The delta and the underlying price a delta-neutral order is hedged at; Double.MAX_VALUE for none. */
    public class DeltaNeutralInfo {
        private double delta = Double.MAX_VALUE;
        private double price = Double.MAX_VALUE;

        /** Takes over the delta or the price the value holds. */
        public void update(DeltaNeutralValue value) {
            if (value.isDelta()) {
                delta = value.getValue();
            } else {
                price = value.getValue();
            }
            changed = true;
        }
    }

    /** The combination has a hedge (stock) leg. */
    public boolean hasHedgeLegs() {
        jalrorio.OrderOptions legs = instrument.getComboDefinition() != null ? instrument.getComboDefinition() : instrument.getDefaultCombo();
        return legs != null && legs.getHedgeLegIndex() >= 0;
    }

    /** The ratio of the combination's other legs to its hedge leg. */
    public Instrument2.Ratio getLegRatio() { return instrument.getRatio(); }

    /** The legs the order is hedged with, and their ratio. */
    public HedgeLegs getHedgeLegs() { return hedgeLegs; }

    /** The legs (jalrorio.Leg) the order is hedged with, and the ratio of the other legs to the hedge leg. */
    public class HedgeLegs {
        private final List legs = new ArrayList();
        private Instrument2.Ratio ratio;

        public void setLegs(List legs, Instrument2.Ratio ratio) {
            this.legs.clear();
            this.legs.addAll(legs);
            this.ratio = ratio;
            changed = true;
        }
    }

    public boolean isPortfolioOrder() { return OrderSource2.isPortfolioOrder(this); }

    /**
     * The account of the order as the ticket's account info sees it: NONE without an account,
     * else the selection the account or advisor group names (active for a group).
     */
    public jalrotor.AccountSelection getAccountInfo() {
        return account.length() == 0 ? jalrotor.AccountSelection.NONE : jalrotor.AccountSelection.of(
                new jalrotor.AccountOrGroup(account, AppContext.getInstance().getAccountManager().isGroupName(account)));
    }

    /** The advisor's allocation of the order, as the ticket's conditions see it; null while none. */
    public Object getAccountData() { return allocationParams; }

    /** A locked order takes no conditions. */
    public boolean isFlagged() { return locked; }

    /** An order not sent yet can be previewed (its what-if figures shown) before it goes. */
    public boolean checkFlag() { return !isSubmitted(); }

    /** Made from an execution report of the server rather than by this client. */
    public boolean isFromReport() { return fromReport; }
    public void setFromReport(boolean fromReport) { this.fromReport = fromReport; }

    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public boolean isReadOnly() { return locked || isDone(); }

    public int getFilled() { return filled; }
    public int getFilledQuantity() { return filled; }
    public int getRemaining() { return Math.max(0, quantity - filled); }
    public int getRemainingQuantity() { return getRemaining(); }
    public int getLeavesQuantity() { return getRemaining(); }
    public int getOpenQuantity() { return getRemaining(); }
    public double getAvgFillPrice() { return avgFillPrice; }
    public boolean hasFill() { return filled > 0; }

    /**
     * Adds a fill: the average fill price takes the new shares in, and the status becomes
     * filled or partly filled.
     */
    public void addFill(int shares, double price) {
        if (takeFill(shares, price)) {
            setState(filled >= quantity ? FILLED : PARTIALLY_FILLED);
        }
    }

    /**
     * Adds a fill to the fills and the average fill price, as an execution report gives it (its
     * status then sets the order's); false for no shares.
     */
    public boolean takeFill(int shares, double price) {
        if (shares <= 0) {
            return false;
        }
        double total = (filled == 0 ? 0 : avgFillPrice * filled) + price * shares;
        fills.add(new feature.blotter.FillRecord(shares, price));
        filled += shares;
        avgFillPrice = total / filled;
        return true;
    }

    /** The fills added to the order (feature.blotter.FillRecord: size and price), oldest first. */
    public java.util.ArrayList getFills() { return new java.util.ArrayList(fills); }

    private final List fills = new ArrayList();

    private int confirmedFilled;

    /** The filled size that the last report of the order gave (see updateFill). */
    public int getConfirmedFilled() { return confirmedFilled; }

    /** Takes a fill as a report gives it: the shares of the fill and the filled size in all; the status follows. */
    public void updateFill(int shares, int filledQuantity) {
        filled = filledQuantity;
        confirmedFilled = filledQuantity;
        if (getRemaining() == 0 && filledQuantity > 0) {
            setState(FILLED);
        } else if (filledQuantity > 0) {
            setState(PARTIALLY_FILLED);
        } else {
            fireChanged();
        }
    }

    public void addFilled(int shares) {
        updateFill(shares, filled + shares);
    }

    public boolean isChanged() { return changed; }
    public void setChanged(boolean changed) { this.changed = changed; }
    public void markDirty() { changed = true; }
    /** A working order whose terms were changed and not yet sent: the change is a modification. */
    public boolean isModified() { return isWorking() && changed; }

    /** A combination's description names its legs already: it needs no subtitle. */
    public boolean hasFullDescription() { return isCombo(); }

    private final AttributeFormats formats = new AttributeFormats();

    /** The display patterns of the order's attributes, by attribute class. */
    public AttributeFormats getFormats() { return formats; }

    public class AttributeFormats {
        private final java.util.Map patterns = new java.util.HashMap();

        /** The pattern the attribute of the class is shown and edited in; null for the default one. */
        public jutils.FormatSetting getFor(Class attribute) { return (jutils.FormatSetting) patterns.get(attribute); }

        public void setFor(Class attribute, jutils.FormatSetting pattern) { patterns.put(attribute, pattern); }
    }

    /** How the order executes: as an offset of its parent or on its own, and how far it is filled. */
    public ExecutionState getExecution() { return new ExecutionState(); }

    public class ExecutionState {
        /** A child order on the other side of its parent offsets it: it closes what the parent opens. */
        public boolean getOffset() { return parent != null && parent.isSell() != isSell(); }

        /** Part of the order is filled and part is still open. */
        public boolean isPartialFill() { return filled > 0 && getRemaining() > 0; }
    }

    /** The id the order was placed under; it keeps it through replaces and recoveries. */
    public long getOriginalId() { return orderId; }

    /** An order kept back from the server: staged without transmission, it is not sent again on recovery. */
    public boolean isSuppressed() { return !transmit; }

    /** The modification count of the order's client id (FIX 11): it grows with each replace or cancel sent. */
    public int getSequence() { return getFixId().getMod(); }

    /** The order's client id takes the next modification count, as for a request sent again. */
    public void nextSequence() { getFixId().incrementMod(); }

    /**
     * The legs of a combination order as they are saved with it; null for an order of a single
     * contract.
     */
    public jalrorio.ComboLegs getComboLegs() {
        jalrorio.OrderOptions legs = instrument.getComboInfo();
        if (legs == null || legs instanceof jalrorio.ComboLegs) {
            return (jalrorio.ComboLegs) legs;
        }
        List list = new ArrayList();
        for (int i = 0; i < legs.size(); i++) {
            list.add(legs.getLeg(i));
        }
        return new jalrorio.ComboLegs(legs.getName(), legs.getType(), list);
    }

    public boolean isRecovering() { return recovering; }
    public void setRecovering(boolean recovering) { this.recovering = recovering; }
    public void setResubmitted(boolean resubmitted) { this.resubmitted = resubmitted; }
    public boolean isResubmitted() { return resubmitted; }

    /** The order that rolls this one into another contract (its next expiry): a replacement for another contract; null while none. */
    public Order getRoll() {
        return replacement != null && replacement.getInstrument() != instrument ? replacement : null;
    }

    public boolean isRoll() { return getRoll() != null; }

    /** The order that replaces this one once it is modified. */
    public Order getReplacement() { return replacement; }
    public void setReplacement(Order replacement) { this.replacement = replacement; }

    // ---- group

    public Order getParent() { return parent; }
    public Order getParentOrder() { return parent; }
    /** Attached to a parent order here, or reported as a child by the server. */
    public boolean isChild() { return parent != null || super.isChild(); }
    public boolean isChildOrder() { return isChild(); }
    public boolean isAttached() { return isChild(); }
    /**
     * The order this one is linked to without being its child, such as the order a linked order
     * follows; null when there is none.
     */
    public Order getLinkedParent() { return linkedParent; }
    public Order getLinkedOrder() { return linkedParent; }
    public boolean isLinked() { return linkedParent != null; }
    public void setLinkedParent(Order order) { linkedParent = order; }

    public int getChildCount() { return children.size(); }
    public Order getChild(int index) { return (Order) children.get(index); }
    public Order getAttachedOrder() { return children.isEmpty() ? null : getChild(0); }

    /** Attaches a child; its account and instrument follow the parent's unless set. */
    public void addChild(Order child) {
        child.parent = this;
        if (child.account.length() == 0) {
            child.account = account;
        }
        if (Instrument2.isEmpty(child.instrument)) {
            child.instrument = instrument;
        }
        children.add(child);
        fireChanged();
    }

    public void removeChild(Order child) {
        if (children.remove(child)) {
            child.parent = null;
            fireChanged();
        }
    }

    // ---- group and context

    /** The orders of the group this order belongs to (such as a one-cancels-all group), or null. */
    public List getGroup() { return group; }

    /** Joins a group; the group list gets the order when it does not hold it yet. */
    public void setGroup(List group) {
        this.group = group;
        if (group != null && !group.contains(this)) {
            group.add(this);
        }
    }

    public boolean isInGroup() { return group != null; }

    /** The name of the order's one-cancels-all group (its OCA group); null outside one. */
    public String getGroupId() { return attributes.getOcaGroup(); }

    /** The key the type of the order's group is kept under: its group name. */
    public Object getGroupKey() { return getGroupId(); }

    private final GroupSettings groupSettings = new GroupSettings();

    /** The types of the groups the order knows. */
    public GroupSettings getGroupSettings() { return groupSettings; }

    /** The types of the groups an order knows: that of its own group. */
    public class GroupSettings {
        /** The OCA type of the group with the key: the order's own for its group, null for another. */
        public OCAType getGroupType(Object key) { return key != null && key.equals(getGroupId()) ? ocaType : null; }
    }
    public boolean hasGroup() { return isInGroup(); }

    public AppContext getContext() { return instrument.getContext(); }

    /** The option analytics settings of the order's session, under which option model orders are priced. */
    public belvalio.AnalyticsSettings getSettings() { return getContext().getSettings().getAnalyticsSettings(); }

    // ---- observers

    public void addObserver(Observer observer) { observers.addObserver(observer); }
    public void removeObserver(Observer observer) { observers.deleteObserver(observer); }
    public void addOrderObserver(Observer observer) { addObserver(observer); }
    public void removeOrderObserver(Observer observer) { removeObserver(observer); }
    public void register(Observer observer) { addObserver(observer); }
    public void attach(Observer observer) { addObserver(observer); }
    public void detach(Observer observer) { removeObserver(observer); }
    public void unregister(Observer observer) { removeObserver(observer); }
    public void registerObserver(Observer observer) { addObserver(observer); }
    public void addRowListener(Observer row) { addObserver(row); }
    public void removeRowListener(Observer row) { removeObserver(row); }

    /** Tells every observer that the order changed, with the order as argument. */
    public void fireChanged() {
        observers.changed();
        observers.notifyObservers(this);
    }

    public void notifyChanged() { fireChanged(); }
    public void fireUpdated() { fireChanged(); }
    public void refresh() { fireChanged(); }

    // ---- attributes

    /** The further terms of the order (time in force details, flags, algo, clearing ...), by attribute. */
    public Attributes getAttributes() { return attributes; }
    public Attributes attribs() { return attributes; }

    /** Sets one attribute of the order, under its class; the observers are told. */
    public void setAttribute(Class attribute, Object value) {
        attributes.set(attribute, value);
        changed = true;
        fireChanged();
    }

    public void setAttribute(Class attribute, boolean value) { setAttribute(attribute, Boolean.valueOf(value)); }
    public void setAttribute(Class attribute, double value) { setAttribute(attribute, Double.valueOf(value)); }

    /** The clearing chosen for the order; ClearingAttrib.UNSET while none is. */
    public Clearing getClearing() { return attributes.getClearing(); }
    public void setClearing(Clearing clearing) { attributes.setClearing(clearing); changed = true; }
    public boolean hasClearing() { return getClearing() != norrivio.attribs.ClearingAttrib.UNSET; }
    public String getClearingAccount() { return attributes.getClearingAccount(); }
    public boolean hasClearingAccount() { return AdjustmentSettings.hasText(getClearingAccount()); }
    /** The clearing of the order, as its firm: getCode() is the firm's code. */
    public Clearing getClearingFirm() { return getClearing(); }

    /** Who the changes of the order are made for: its source. */
    public OrderSource2 getChangeSource() { return orderSource; }

    /**
     * Sets the value of the attribute (by its class) as the source changes it; whether the value
     * changed. The observers are told of a change.
     */
    public boolean setAttributeValue(Class attribute, Object value, OrderSource2 source) {
        Object old = attributes.get(attribute);
        if (old == null ? value == null : old.equals(value)) {
            return false;
        }
        attributes.set(attribute, value);
        changed = true;
        fireChanged();
        return true;
    }

    /** A short sale that no locate (preapproved borrow) covers yet. */
    public boolean needsLocate() { return side == SELL_SHORT && !isPreapproved(); }

    /** How the order's views stand. */
    public ViewState getViewState() { return new ViewState(); }

    /** How the order's views stand: active while the order works, so a change shows in its ticket. */
    public class ViewState {
        public boolean isActive() { return isWorking(); }
    }

    /** The clearing's type, as the order management system's tickets carry it: "IB", "Away" or the firm. */
    public String getClearingIntent() { return getClearing().getType(); }

    /** The order carries an extended tag of its own. */
    public boolean hasExtendedTag() { return AdjustmentSettings.hasText(attributes.getExtendedTag()); }
    public void setClearingFirm(String firm) { attributes.setClearingFirm(firm); changed = true; }

    /** The clearing rules of the order's contract; null until they came. */
    public ClearingRules getClearingRules() { return instrument.getClearingRules(); }
    public ClearingRules getRules() { return getClearingRules(); }

    /** The clearing of an order is chosen before it is sent, and fixed after. */
    public boolean isEditable() { return isNew() && !locked; }

    /** An order with a clearing of its own names it; the rules' names apply to one without. */
    public boolean isEnabled() { return hasClearing(); }
    public String getName() { return hasClearing() ? getClearing().getName() : null; }

    /** Tells the observers that the clearing changed. */
    public void fireClearingChanged() { fireChanged(); }

    /** Takes the clearing rules the service gave for the order's contract; with notify the order's observers hear that its clearing changed. */
    static void applyClearingRules(Order order, boolean notify, ClearingRules rules) {
        Instrument2.applyClearingRules(order.instrument, rules);
        if (notify) {
            order.fireClearingChanged();
        }
    }

    /** The clearing terms of the order as an allocation takes them over. */
    public ClearingInfo getClearingInfo() { return new ClearingInfo(); }

    /** The clearing terms of the order: the option account code (' ' for none), the clearing and the clearing account. */
    public class ClearingInfo {
        public char getOptionAcct() {
            jfix.FixOptionAccount account = attributes.getOptionAccount();
            return account == null || account.getCode().length() == 0 ? ' ' : account.getCode().charAt(0);
        }
        public Clearing getClearing() { return Order.this.getClearing(); }
        public String getClearingAcct() { return getClearingAccount(); }
    }

    public jfix.FixOpenClose getOpenClose() { return attributes.getOpenClose(); }

    /** Whether the order carries an open/close choice, and whether one (open or close) is made. */
    public boolean hasOpenClose() { return attributes.has(norrivio.attribs.CrossOpenClose.class); }
    public boolean isOpenCloseSet() { return getOpenClose() != null && getOpenClose() != jfix.FixOpenClose.NONE; }
    public jfix.TrailingKey getTrailingKey() { return attributes.getTrailingKey(); }
    public void setTrailingKey(jfix.TrailingKey key) { attributes.setTrailingKey(key); changed = true; }
    public boolean isScale() { return attributes.isScale(); }

    /** The scale pricing of the order, set by the scale editor; null without one. */
    public OrderPricing getScaleData() { return pricing; }
    public void setPricing(OrderPricing pricing) { this.pricing = pricing; changed = true; }

    /** The cache a trading view keeps for the order's row, or null. */
    public Object getOrderCache() { return orderCache; }
    public void setOrderCache(Object cache) { orderCache = cache; }

    // ---- place and prices as the ticker row kept them

    /** The page and row of the ticker that the order was made on. */
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getRow() { return row; }
    public void setRow(int row) { this.row = row; }

    /** The market prices that the order's price was taken from, by the type's price field. */
    public double getBid() { return bid; }
    public void setBid(double bid) { this.bid = bid; }
    public double getAsk() { return ask; }
    public void setAsk(double ask) { this.ask = ask; }
    public double getLast() { return last; }
    public void setLast(double last) { this.last = last; }
    public double getClose() { return close; }
    public void setClose(double close) { this.close = close; }

    public SlotSet getSlots() { return slots; }
    public void setSlots(SlotSet slots) { this.slots = slots == null ? new SlotSet() : slots; }

    /** The alert that guards the order, or null. */
    public AlertState getAlertState() { return alertState; }
    public void setAlertState(AlertState state) { alertState = state; }

    /** The legs of a combo order, or null. */
    /** The combination the order trades (its legs through getLegs()); null for a single contract. */
    public Instrument2 getComboContract() { return instrument.isCombo() ? instrument : null; }
    public ComboOrder getComboOrder() { return comboOrder; }
    public void setComboOrder(ComboOrder order) { comboOrder = order; changed = true; }
    public boolean hasLegs() { return comboOrder != null && comboOrder.getOrderCodes().length > 0; }

    /** The volatilities of the legs of a combo order; null for an order without legs. */
    public jalrorio.order.LegVolatilities getLegVolatilities() { return comboOrder == null ? null : comboOrder.getLegVolatilities(); }

    /** A basket order (tordenex.BasketOrder) says so; a plain order is none. */
    public boolean isBasket() { return false; }

    // ---- source, grouping and allocation

    /** Where the order was made: ticket, hotkey, basket, close position ... */
    public OrderSource2 getOrderSource() { return orderSource; }
    public OrderSource2 getSource() { return orderSource; }
    public void setOrderSource(OrderSource2 source) { orderSource = source == null ? OrderSource2.EMPTY : source; }
    public void setSource(OrderSource2 source) { setOrderSource(source); }

    /** How the other orders of its one-cancels-all group react when this one fills. */
    public OCAType getOcaType() { return ocaType; }
    public void setOcaType(OCAType type) { ocaType = type; changed = true; }

    /** The profile that splits the order among the accounts of an advisor, or null. */
    public AllocationProfile getAllocationProfile() { return allocationProfile; }
    public void setAllocationProfile(AllocationProfile profile) { allocationProfile = profile; changed = true; }
    public AllocationParams getAllocationParams() { return allocationParams; }
    public void setAllocationParams(AllocationParams params) { allocationParams = params; changed = true; }

    /** Allocates the order to the account group; allocation params are made when there are none. */
    public void setAllocationGroup(String group) {
        getAllocation().setGroup(group);
        changed = true;
    }

    /** The allocation of the order, made empty on first use. */
    public AllocationParams getAllocation() {
        if (allocationParams == null) {
            allocationParams = new AllocationParams();
        }
        return allocationParams;
    }

    // ---- price terms

    /** The unit of the stop offset (amount, percent, ticks ...). */
    public Unit getStopOffsetUnit() { return stopOffsetUnit; }
    public void setStopOffsetUnit(Unit unit) { stopOffsetUnit = unit == null ? Unit.DEFAULT : unit; changed = true; }

    /** How long the order may wait for its answer before it counts as timed out. */
    public Timeout getTimeoutBuffer() { return timeoutBuffer; }
    public void setTimeoutBuffer(Timeout timeout) { timeoutBuffer = timeout; }

    /** The price bounds that an alert watches for the order, or null. */
    public AlertState getPriceBounds() { return priceBounds; }
    public void setPriceBounds(AlertState bounds) { priceBounds = bounds; changed = true; }

    // ---- algo

    /** The algo strategy with its parameter values. */
    public AlgoStrategy getAlgoStrategy() { return algoStrategy; }
    public AlgoStrategy getAlgoParams() { return algoStrategy; }
    public void setAlgoParams(AlgoStrategy strategy) { algoStrategy = strategy == null ? new AlgoStrategy() : strategy; changed = true; }
    public AlgoAttributeMap getAlgoAttributes() { return algoAttributes; }

    /** The name of the algo the order runs, or null for a plain order. */
    public String getAlgo() { return algo; }
    public void setAlgo(String algo) { this.algo = algo; changed = true; }
    public boolean hasAlgo() { return AdjustmentSettings.hasText(algo); }

    /** The algo as the destination column shows it. */
    public String getAlgoLabel() { return hasAlgo() ? algo : getDisplayDestination(); }

    /** The destination as the order views show it: the route, or SMART where none is chosen. */
    public String getDisplayDestination() { return destination.length() > 0 ? destination : "SMART"; }

    // ---- FIX

    private transient FixOrder.ScaleChartConnector scaleConnector;

    /** The connector through which a chart drags the scale order's limit price or farthest component. */
    public synchronized FixOrder.ScaleChartConnector getScaleConnector() {
        if (scaleConnector == null) {
            scaleConnector = new FixOrder.ScaleChartConnector(this);
        }
        return scaleConnector;
    }

    private String scaleKey;

    /**
     * The key of the chart price scale the order's line is drawn against (a range axis label of
     * the chart); null for the primary price scale.
     */
    public String getScaleKey() { return scaleKey; }
    public void setScaleKey(String key) { scaleKey = key; }

    /** Takes the FIX order status (tag 39) and reason of a report, as the order's state. */
    public void applyStatus(char status, String reason) { applyOrderStatus(status, reason, null, null); }

    /** The order as a FIX message: a new order ('D'), or a replace ('G') of the order sent before. */
    public String build(boolean newOrder) { return format(newOrder ? 'D' : 'G'); }

    /** A new order ('D', or 'R' for a quote request): every term of the order. */
    protected void appendBody(StringBuffer sb) {
        appendIds(sb);
        // an advisor's order names its account in its allocation
        String account = this.account.length() > 0 ? this.account : allocationParams != null ? allocationParams.getAccount() : null;
        appendTag(sb, 1, account != null && account.length() > 0 ? account : null);
        appendIntTag(sb, 6008, getConid());
        appendTag(sb, 55, getSymbol());
        appendTag(sb, 15, getCurrency());
        // a combination names its legs, as its market data request does (555, then 602, 624, 623, 616 per leg)
        if (instrument.getComboInfo() != null) {
            instrument.getComboInfo().appendTo(sb);
        }
        appendTerms(sb);
        appendTag(sb, 100, destination.length() > 0 ? destination : null);
        // an attached order names its parent, which the server holds it for
        appendTag(sb, talrenex.ExecRecord.PARENT_REF, parent != null ? parent.getFixId().getText() : null);
        // a conditional order: the server works it (6108=1: cancels it) once its conditions hold
        // a short sale names where its shares come from: 6910 the short type (2 a third party), 6911 the location
        if (side == '5' && shortSaleSlot != null) {
            appendIntTag(sb, 6910, shortSaleSlot.getShortType());
            appendTag(sb, 6911, shortSaleSlot.getLocation());
        }
        if (alertState != null && alertState.getSettings() != null && alertState.getSettingsSize() > 0) {
            String conditions = AlertService.conditionsOf(alertState.getSettings());
            appendTag(sb, 6105, conditions.length() > 0 ? conditions : null);
            appendTag(sb, 6108, alertState.isLocked() ? "1" : null);
        }
        if (displayQuantity > 0) {
            appendIntTag(sb, 111, displayQuantity);
        }
        if (isVolatilityOrder()) {
            appendVolatilityTerms(sb);
        }
        if (isScale()) {
            appendScaleTerms(sb);
        }
        appendAlgoTerms(sb);
        appendSlbTerms(sb);
        // a cross: its type (549, 1 a solicited cross, 2 a facilitation) and the other side's terms, each under its attribute's field
        for (int i = 0; isCross() && i < norrivio.Attributes.CROSS_ATTRIBUTES.length; i++) {
            norrivio.Attribute term = norrivio.Attributes.CROSS_ATTRIBUTES[i];
            Object value = attributes.get(term.getClass());
            if (!term.isEmptyValue(value)) {
                appendTag(sb, term.getId(), String.valueOf(value instanceof jfix.TwsEnum ? ((jfix.TwsEnum) value).getValue() : value));
            }
        }
        // an advisor's allocation (a group with its method and percentage, or a profile), under the tags its report carries them
        if (allocationParams != null && allocationParams.hasAllocation()) {
            appendTag(sb, 6595, allocationParams.getGroup());
            appendTag(sb, 6596, allocationParams.getProfile());
            appendTag(sb, 6608, allocationParams.getMethod());
            appendTag(sb, 6609, allocationParams.getPercentage());
        }
        // the clearing chosen, as the order's report carries it: 440 its account, 439 its firm ("IB", "Away" or the firm)
        if (hasClearing() && getClearing().isDefined()) {
            appendTag(sb, 440, getClearing().hasAccount() ? getClearing().getAccount() : null);
            appendTag(sb, 439, getClearing().getFirm().length() > 0 ? getClearing().getFirm() : null);
        }
        if (probe) {
            appendIntTag(sb, talrenex.Contract.PROBE, 1);
        }
    }

    /** Sent as a what-if probe (see OrderSender.sendWhatIf): the server answers with its figures and places nothing. */
    private boolean probe;

    public void setProbe(boolean probe) { this.probe = probe; }

    // ---- the SLB position an order is placed for

    private int slbRatio;
    private double slbCommission = Double.MAX_VALUE;
    private String slbTime;
    private jfix.ComboKey comboKey;

    /**
     * Takes the terms of the SLB position (a lending or borrow execution) that the order is placed
     * for: its ratio, commission (the rate), trade time and combo key, as the position's report
     * carried them (see talrenex.ExecDetails). The order names the position by them.
     */
    public void setSlbPosition(int ratio, double commission, String time, jfix.ComboKey key) {
        slbRatio = ratio;
        slbCommission = commission;
        slbTime = time;
        comboKey = key;
        changed = true;
    }

    /**
     * The SLB position's terms, under the tags its report carried them: 12 commission, 6590 ratio, 6591 trade time, 6561 combo key;
     * a lending order's type (6606) and the lot it acts on (6591, the lot's name), as its reports carry them.
     */
    private void appendSlbTerms(StringBuffer sb) {
        if (attributes.getSlbOrderType() != null) {
            appendIntTag(sb, 6606, attributes.getSlbOrderType().fixValue());
        }
        if (slbTime == null) {
            appendTag(sb, 6591, attributes.getSlbLotId());
            return;
        }
        if (PriceMath.isPriceSet(slbCommission)) {
            appendTag(sb, 12, String.valueOf(slbCommission));
        }
        appendIntTag(sb, 6590, slbRatio);
        appendTag(sb, 6591, slbTime);
        appendTag(sb, 6561, comboKey == null ? null : comboKey.toString());
    }

    /**
     * A volatility order's terms, as the ticket's volatility section saves them: 6760 the
     * volatility in percent, 6761 its type (1 daily, 2 annual), 6762 the reference price (1 average,
     * 2 bid or ask), 6763 the delta-neutral order's type and 6764 its aux price, 6765=1 the price
     * follows the underlying.
     */
    private void appendVolatilityTerms(StringBuffer sb) {
        if (PriceMath.isPriceSet(attributes.getVolatility())) {
            appendTag(sb, 6760, String.valueOf(attributes.getVolatility()));
        }
        appendTag(sb, 6761, attributes.getVolType() == null ? null : String.valueOf(attributes.getVolType().getValue()));
        appendTag(sb, 6762, attributes.getRefPriceType() == null ? null : String.valueOf(attributes.getRefPriceType().getValue()));
        OrderTypes hedge = attributes.getDeltaNeutralOrderType();
        if (hedge != null && hedge.isActive()) {
            appendTag(sb, 6763, String.valueOf(hedge.fixValue()));
            if (PriceMath.isPriceSet(attributes.getDeltaNeutralAuxPrice())) {
                appendTag(sb, 6764, String.valueOf(attributes.getDeltaNeutralAuxPrice()));
            }
        }
        appendTag(sb, 6765, attributes.isContinuousUpdate() ? "1" : null);
    }

    /**
     * A scale order's components under the tags of their attributes: 6403 the first's size, 6445
     * each later one's size, 6405 the price step between them, 6446 the profit offset.
     */
    private void appendScaleTerms(StringBuffer sb) {
        norrivio.Attribute[] terms = { norrivio.attribs.scale.ScaleInitialComponentSize.instance,
                norrivio.attribs.scale.ScaleSubsequentComponentSize.instance,
                norrivio.attribs.scale.ScaleIncrement.instance, norrivio.attribs.scale.ScaleProfitOffset.instance };
        for (int i = 0; i < terms.length; i++) {
            Object value = attributes.get(terms[i].getClass());
            if (!terms[i].isEmptyValue(value)) {
                appendTag(sb, terms[i].getId(), String.valueOf(value));
            }
        }
    }

    /** A replace ('G'): the id and the terms that a replace may change. */
    protected void appendHeader(StringBuffer sb) {
        appendIds(sb);
        appendTerms(sb);
        appendAlgoTerms(sb);
    }

    /** An algo order: 847 its algo, 848 the values of its parameters (key=value;...). */
    private void appendAlgoTerms(StringBuffer sb) {
        if (!hasAlgo()) {
            return;
        }
        appendTag(sb, 847, algo);
        StringBuffer params = new StringBuffer();
        for (java.util.Iterator it = algoAttributes.iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof norrivio.algo.AlgoAttribute && ((norrivio.algo.AlgoAttribute) element).getValue() != null) {
                params.append(params.length() > 0 ? ";" : "").append(element);
            }
        }
        appendTag(sb, 848, params.length() > 0 ? params.toString() : null);
    }

    /** A cancel and every other request: the id, symbol, side and size of the order it names. */
    protected void appendTrailer(StringBuffer sb) {
        appendIds(sb);
        appendTag(sb, 55, getSymbol());
        appendTag(sb, 54, String.valueOf(side));
        appendIntTag(sb, 38, quantity);
    }

    /** 11 the client id with its modification count, 37 the order id. */
    private void appendIds(StringBuffer sb) {
        appendTag(sb, 11, getFixId().getText());
        appendTag(sb, 37, String.valueOf(orderId));
    }

    /**
     * Side, size, type, prices and time in force; unset prices are left out. A working order that
     * is turned to another side (SideReversal) names the side it turns to.
     */
    private void appendTerms(StringBuffer sb) {
        char reversal = getReversalSide();
        appendTag(sb, 54, String.valueOf(reversal != norrivio.attribs.SideReversal.NONE ? reversal : side));
        appendIntTag(sb, 38, quantity);
        appendTag(sb, 40, String.valueOf(getOrderType().fixValue()));
        if (PriceMath.isPriceSet(limitPrice)) {
            appendTag(sb, 44, String.valueOf(limitPrice));
        }
        if (PriceMath.isPriceSet(auxPrice)) {
            appendTag(sb, 99, String.valueOf(auxPrice));
        }
        appendTag(sb, 59, String.valueOf(getTif()));
    }

    /** Shows the order again in every view: its observers are told. */
    public void reload() { fireChanged(); }

    /**
     * Sends what was changed: a working order that can be replaced is sent again with its new
     * terms; the observers are told.
     */
    public void applyChanges() {
        if (changed && isWorking() && isReplaceable()) {
            sendReplace();
            original = new Order(this);
        }
        changed = false;
        fireChanged();
    }

    /** The terms of the order as they were last sent; null before it was sent. */
    private Order original;

    /** The terms last sent (see applyChanges); null for an order never sent. */
    public Order getOrigin() { return original; }

    /** The order went out as a new order: its terms are the terms last sent. */
    void keepSentTerms() { original = new Order(this); }

    /** The FIX client id of the order (field 11), under which the server answers a probe (what-if) of it. */
    public ContractInfo getContractInfo() { return getFixId(); }

    /** The id of a probe request of the order: the base of its FIX client id. */
    public String getRequestId() { return getFixId().getId(); }

    /** The report the server answered a probe of the order with; null while none came. */
    private talrenex.Contract probeReport;

    public void setContract(talrenex.Contract report) { probeReport = report; }

    /** The probe of the order is over: its report is let go and the observers are told. */
    public void complete() {
        probeReport = null;
        fireChanged();
    }

    /** The stop price of the terms last sent (see restoreOriginal); the current one before the order was sent. */
    public double getOriginalPrice() { return original != null ? original.auxPrice : auxPrice; }

    /** The limit price as the order holds it, before any rounding to the market's rules. */
    public double getRawPrice() { return limitPrice; }

    /** Takes back the changes that were not sent: the order returns to the terms last sent and is shown again. */
    public void restoreOriginal() {
        if (original != null) {
            copyFrom(original);
            fireChanged();
        }
        changed = false;
    }

    /** The events of the order's history, oldest first. */
    public talrenex.history.History getHistoryData() { return history; }
    public talrenex.history.History getHistory() { return history; }

    /** The capacity the order is placed in (FIX order capacity code); 0 while none is set. */
    public char getCapacity() { return capacity; }
    public void setCapacity(char capacity) { this.capacity = capacity; changed = true; }

    /** The user who submitted (or cancelled) the order, as its reports name him; null if unknown. */
    public String getSubmitter() { return submitter; }
    public void setSubmitter(String submitter) { this.submitter = submitter; }

    /** The price a trailing amount is measured from: the last price; Double.MAX_VALUE if unknown. */
    public double getBasePrice() { return getLastPrice(); }

    /** The side the order is reversed to (norrivio.attribs.SideReversal), or SideReversal.NONE. */
    public char getReversalSide() { return norrivio.attribs.SideReversal.INSTANCE.getReversalSide(this); }

    /** The side as the row texts name it; a borrow or lend of shares for a lending order. */
    public String describeSide(boolean isBorrow) {
        if (isSell()) {
            return isBorrow ? "LEND" : "SELL";
        }
        return isBorrow ? "BORROW" : "BUY";
    }

    // ---- market rules and cash amounts (fractional orders)

    /** The rules that adjust what a sell trades: the market rules of the instrument. */
    public jmarketrules.MarketRules getSellRules() { return instrument.getMarketRules(); }

    /** The rules that adjust what a buy trades: the market rules of the instrument. */
    public jmarketrules.MarketRules getBuyRules() { return instrument.getMarketRules(); }

    /** The cash amount a fractional order trades in place of a quantity. */
    public CashAmount getCashAmount() { return cashAmount; }

    /** The cash amount of an order: what a sell gets or a buy pays; Double.MAX_VALUE while unset. */
    public class CashAmount {

        private double amount = Double.MAX_VALUE;

        public double getAmount() { return amount; }
        public void setAmount(double amount) { this.amount = amount; changed = true; }
        public double getSellAmount() { return isSell() ? amount : Double.MAX_VALUE; }
        public double getBuyAmount() { return isSell() ? Double.MAX_VALUE : amount; }
    }

    // ---- clearing chosen for the order

    /**
     * Takes the clearing chosen for the order, with its clearing id (or profile name) and the
     * display name of the choice; applyClearing puts it on the order. The account of the choice
     * is the clearing's own.
     */
    public void setClearing(Clearing clearing, String clearingId, String account, String name, boolean changed) {
        pendingClearing = clearing;
        this.clearingId = clearingId;
        this.clearingName = name;
        this.changed |= changed;
    }

    /** Puts the clearing taken by setClearing on the order; the observers are told. */
    public void applyClearing() {
        if (pendingClearing != null) {
            setClearing(pendingClearing);
            pendingClearing = null;
        }
        fireChanged();
    }

    /**
     * Drops the clearing chosen on the order and not yet applied (see setClearing with its id and
     * name): the firm its attributes name is the one that counts.
     */
    public void resetClearingFirm() {
        pendingClearing = null;
        clearingId = null;
        clearingName = null;
    }

    public String getClearingId() { return clearingId; }
    public String getClearingName() { return clearingName; }

    /** Observable whose change mark the order sets before telling its observers. */
    private static class ChangeNotifier extends Observable {
        void changed() {
            setChanged();
        }
    }

    /** The parameters of the order's type: the unit its trailing amount is given in. */
    public Params getParams() { return params; }

    private final Params params = new Params();

    public class Params {
        public Unit getTrailUnit() { return stopOffsetUnit; }
        public void setTrailUnit(Unit unit) { setStopOffsetUnit(unit); }
    }

    /**
     * The role of the order in its bracket: '0' for an order of its own, else '1' plus its place
     * among its parent's attached orders ('1' the first, '2' the second).
     */
    public char getOrderRole() {
        if (parent == null) {
            return '0';
        }
        int index = parent.children.indexOf(this);
        return index < 0 ? '0' : (char) ('1' + index);
    }

    /** A sent order keeps its route, as does one locked for editing. */
    public boolean isDestinationLocked() { return locked || isSubmitted(); }

    /** The account as its cell tip shows it: with the allocation profile that splits the order. */
    public String getAccountToolTip() {
        if (account.length() == 0) {
            return null;
        }
        return AdjustmentSettings.hasText(faProfile) ? account + " (" + faProfile + ")" : account;
    }

    private static final StatusRenderer STATUS_RENDERER = new StatusRenderer();

    /** How the status cell of an order shows its status. */
    public StatusRenderer getStatusRenderer() { return STATUS_RENDERER; }

    /** Shows the status of an order on a label: the status as its tip, a working order in the accent colour. */
    public static class StatusRenderer {
        public void decorate(javax.swing.JLabel label, Order order, veldaren.plaf.Theme theme) {
            label.setToolTipText(getStatusText(order));
            if (theme != null) {
                label.setForeground(order.isWorking() ? theme.getAccentColor() : theme.getForeground());
            }
        }

        public String getStatusText(Order order) { return order.getStatusText(); }
    }

    /** A new order can be made from this one: it names a contract and is not locked. */
    public boolean canOrder() { return !Instrument2.isEmpty(instrument) && !locked; }

    /** Ends an edit of the order: a change made during it is told to the observers. */
    public void endEdit() {
        if (changed) {
            fireChanged();
        }
    }

    /** The size follows a cash value (the quantity value of the attributes) instead of a share count. */
    public boolean isQuantityTracked() { return attributes.getQuantityValue() != null; }

    /**
     * The price that turns the cash value into shares is known: the ask for a buy, the bid for a
     * sell, else the last price.
     */
    public boolean isQuantityReady() {
        PriceMath data = getMarketData();
        double price = isBuy() ? data.getAsk() : data.getBid();
        if (!PriceMath.isPriceSet(price) || price <= 0) {
            price = data.getLast();
        }
        return PriceMath.isPriceSet(price) && price > 0;
    }

    /** Scale orders are limit orders: the order's type gives a limit price that the components step from. */
    public boolean isScaleEnabled() { return getOrderType() != null && getOrderType().hasLimitPrice(); }

    /** The server allows the advanced scale fields (scale modifications, as the logon tells). */
    public boolean isAdvancedScaleEnabled() {
        jfix.FeatureFlags flags = AppContext.getInstance().getFeatureFlags();
        return flags != null && flags.isScaleMod();
    }

    /** The server allows scale prices to be adjusted over time (timed scale modifications). */
    public boolean isPriceAdjustEnabled() {
        jfix.FeatureFlags flags = AppContext.getInstance().getFeatureFlags();
        return flags != null && flags.isScaleTimeMod();
    }

    /** A child order takes the profit offset of its parent: it can not set one of its own. */
    public boolean isProfitOffsetRestricted() { return isChild(); }

    /** A profit offset steps from a limit price: the order must be one that scales. */
    public boolean allowsProfitOffset() { return isScaleEnabled(); }

    private final Identity identity = new Identity();

    /** The order as the regulatory reports name it: its id and the firm that clears it. */
    public Identity getOrderInfo() { return identity; }

    public class Identity {
        public String getOrderId() { return getTicketId(); }
        public String getClearingFirm() { return attributes.getClearingFirm(); }
    }

    /** The order carries an active alert, which is raised when it is transmitted. */
    public boolean isAlertRequired() { return alertState != null && alertState.isActive(); }

    /** The user confirmed the alert of the order: it is locked against further change. */
    public boolean isAlertConfirmed() { return alertState != null && alertState.isLocked(); }

    /** The order clears at another firm: its clearing names a firm other than the broker's own. */
    public boolean isClearingAway() {
        Clearing clearing = getClearing();
        return clearing != null && clearing.isSpecified() && !clearing.isLocal();
    }

    /** The clearing firm is preset for the user and cannot be changed on the order; an order without a clearing is free. */
    public boolean isClearingFirmLocked() {
        return hasClearing() && getClearing().isLocked();
    }

    /**
     * The underlying's price has left the stock range of the order (below its lower or above its
     * upper bound), at which a pegged to stock or volatility order is cancelled.
     */
    public boolean needsRangeHighlight() {
        double price = getUnderlyingPrice();
        if (!PriceMath.isPriceSet(price)) {
            return false;
        }
        double lower = attributes.getDouble(norrivio.attribs.StockRangeLower.class);
        double upper = attributes.getDouble(norrivio.attribs.StockRangeUpper.class);
        return PriceMath.isPriceSet(lower) && price < lower || PriceMath.isPriceSet(upper) && price > upper;
    }

    private final Details details = new Details();

    /** The order's fields as they are sent: its FIX client id, destination and open/close, and whether they can still be edited. */
    public Details getOrderDetails() { return details; }

    public class Details {
        /** The text of the order's FIX client id (base, and "/n" after modifications); null before one was given. */
        public String getFixData() { return getFixId() == null ? null : getFixId().getText(); }
        public String getDestination() { return destination; }
        public jfix.FixOpenClose getOpenClose() { return Order.this.getOpenClose(); }
        /** The order can still be changed: not done, locked or waiting for an answer. */
        public boolean isEditable() { return isModifiable(); }

        private double modelValue = Double.MAX_VALUE;

        /** The reference price; Double.MAX_VALUE for none. */
        public Double getReferenceValue() { return Double.valueOf(referencePrice); }

        /** How the reference price is taken. */
        public jfix.RefPriceType getReferenceType() { return attributes.getReferencePriceType(); }

        /** Takes the model price times quantity and multiplier; Double.MAX_VALUE for none. */
        public void setModelValue(double value) { modelValue = value; changed = true; }
    }

    /** Volatility orders on a combo can give each leg its own volatility (see getLegVolatilities). */
    public static boolean supportsLegVolatility(Instrument2 combo, OrderTypes type) {
        return combo != null && combo.isCombo() && type == OrderTypes.VOL;
    }

    private final Permissions permissions = new Permissions();

    /** What the order allows to be done with it. */
    public Permissions getPermissions() { return permissions; }

    public class Permissions {
        /** Orders can be attached to it when its type takes attached orders (see canAttach). */
        public boolean allowsAttachedOrders() { return canAttach(); }

        /**
         * Whether the order's account may clear away at the firm (and the clearing account, when
         * one is named): a clearing rule of the account in the contract's clearing rules names them.
         */
        public boolean allows(String firm, String clearingAccount) {
            ClearingRules rules = getClearingRules();
            if (rules == null || firm == null) {
                return false;
            }
            List accountRules = rules.getRulesByKey(account, false);
            for (Iterator it = accountRules == null ? null : accountRules.iterator(); it != null && it.hasNext(); ) {
                feature.clearing.ClearingInfo rule = (feature.clearing.ClearingInfo) it.next();
                if (firm.equals(rule.getFirm())
                    && (!AdjustmentSettings.hasText(clearingAccount) || clearingAccount.equals(rule.getAccount()))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The exchanges each algorithm can route the order to, by algorithm name, as the server gave them. */
    private final java.util.Map algoExchanges = new java.util.HashMap();

    /** Keeps the exchanges the server gave for the algorithm of the name. */
    public static void storeExchanges(Order order, String algo, norrivio.algo.AlgoExchanges exchanges) {
        synchronized (order.algoExchanges) {
            order.algoExchanges.put(algo, exchanges);
        }
    }

    /**
     * Takes the exchanges the server gave for the order's algorithm, resolved against the report
     * of its contract: they are kept under the algorithm, and the order goes to the report's
     * exchange where the algorithm may route there.
     */
    static void applyExchanges(Order order, norrivio.algo.AlgoExchanges exchanges, talrenex.Contract report) {
        storeExchanges(order, order.getAlgo(), exchanges);
        String exchange = report.getExchange();
        if (exchange != null && exchanges.get(exchange) != null) {
            order.setDestination(exchange);
        }
    }

    /** The exchanges known for the algorithm of the name; null before the server gave them. */
    public norrivio.algo.AlgoExchanges exchangesFor(String algo) {
        synchronized (algoExchanges) {
            return (norrivio.algo.AlgoExchanges) algoExchanges.get(algo);
        }
    }

    /**
     * Applies the algo at the exchange: the exchanges the algo may route the order to, with its
     * definitions, are stored under its name and handed to the callback; where none are known for
     * the order yet, the server is asked for them first.
     */
    public void apply(String algo, DeleteOptionsPanel callback, String exchange) {
        norrivio.algo.AlgoExchanges exchanges = exchangesFor(algo);
        if (exchanges == null || !exchanges.isAvailable()) {
            AppContext.getInstance().getRequestQueue().add(new AlgoDefinitionRequest(algo, getConid(), exchange, new ExchangesForwarder(this, algo, callback)));
            return;
        }
        new ExchangesForwarder(this, algo, callback).onExchanges(exchanges);
    }

    /** Where the order is routed at another broker. */
    public Destinations getDestinations() { return new Destinations(); }

    /** Where the order is routed at another broker: its away destination (AwayDestination.ALGO for a broker's algorithm). */
    public class Destinations {
        public void set(String destination) {
            attributes.set(norrivio.attribs.AwayDestination.class, destination);
            changed = true;
        }
    }

    /** The window the order's messages show over: the main frame of the client. */
    public java.awt.Component getOwner() { return AppContext.getMainFrame(); }

    /** The algorithm settings of the order changed: its observers are told. */
    public void fireAlgoChanged() { fireChanged(); }

    private static final Formatter FORMATTER = new Formatter();

    /** How the order's sizes are written and read back. */
    public Formatter getFormatter() { return FORMATTER; }

    /** Writes sizes with grouped thousands ("1,500") and reads them back; text that is no size reads as unset (Integer.MAX_VALUE). */
    public static class Formatter {
        public String format(int size) {
            return new java.text.DecimalFormat(Instrument2.SIZE_FORMAT).format(size);
        }

        public int parse(String text) {
            try {
                return Integer.parseInt(text == null ? "" : text.trim().replace(",", ""));
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        }
    }

    /** The client's id of the order: the text of its FIX client id, else its ticket id before one was given. */
    public String getClientId() { return getFixId() != null ? getFixId().getText() : getTicketId(); }

    /** Observers of the order and its children, for diagnostics. */
    public int countObservers() {
        int count = observers.countObservers();
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            count += ((Order) it.next()).countObservers();
        }
        return count;
    }

    public String toString() {
        return "Order[" + orderId + " " + describe(true) + " state=" + getState() + "]";
    }
}
