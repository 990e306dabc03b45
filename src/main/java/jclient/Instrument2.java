package jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.marketdata.MarketDataType;

import brabeto.PortfolioBase;

import feature.clearing.ClearingRules;

import jfix.InstrumentType;

import jfix.Labeled;

import jmarketrules.MarketRules;

import jalrorio.OrderOptions;

import feature.market.QuoteSettings;

import trader.common.data.PositionCallback;

import rallero.MarketDataSubscriber;

/**
 * One contract as the client knows it: its definition (symbol, exchange, security type, expiry,
 * right, strike, multiplier, lot and tick size), its market data (a PriceMath) and the objects
 * that use it. Users that only need the data to stay subscribed attach themselves as tags or
 * insert listeners; users that want every update register as observers of the PriceMath.
 * Placeholder instances (NONE, EMPTY, NULL, BLANK, DEFAULT, ANY, NOT_AVAILABLE) stand where no
 * contract is chosen; isEmpty tells them from real contracts. Each market data request made for
 * the contract is told to it (onRequest): it keeps the request's id by kind of data, and where the
 * data comes from.
 */
public class Instrument2 implements MarketDataSubscriber, UnderlyingResolver, jfix.Labeled {

    public static final String STOCK_CODE = "STK";
    public static final String OPTION_CODE = "OPT";
    public static final String FUTURE_OPTION_CODE = "FOP";
    public static final String FUTURE_CODE = "FUT";
    public static final String CASH_CODE = "CASH";
    public static final String COMBO_CODE = "BAG";
    public static final String INDEX_CODE = "IND";

    /** Size format of quantities: whole numbers with grouping. */
    public static final String SIZE_FORMAT = "#,##0";

    /** Smart routing destination. */
    private static final String SMART = "SMART";

    public static final Instrument2 NONE = new Instrument2("NONE");
    public static final Instrument2 EMPTY = new Instrument2("EMPTY");
    public static final Instrument2 NULL = new Instrument2("NULL");
    public static final Instrument2 BLANK = new Instrument2("BLANK");
    public static final Instrument2 DEFAULT = new Instrument2("DEFAULT");
    public static final Instrument2 ANY = new Instrument2("ANY");
    public static final Instrument2 NOT_AVAILABLE = new Instrument2("NOT_AVAILABLE");
    public static final Instrument2 UNSET = new Instrument2("UNSET");

    /** Stands for stocks in general, where a view lists only the stock rows. */
    public static final Instrument2 STOCK = new Instrument2("STOCK");

    private final ContractDescriptor descriptor;
    private final int index;
    private final Instrument2 parent;
    private final boolean placeholder;
    private final String placeholderName;
    private final PriceMath priceMath;
    private final long timestamp;

    private int conid;
    private String symbol = "";
    private String localSymbol = "";
    private String exchange = "";
    private String primaryExchange;
    private String listingExchange;
    private String secType = "";
    private String currency = "";
    private String tradingClass = "";
    private String expiry = "";
    private String right = "";
    private double strike;
    private int multiplier = 1;
    private int lotSize = 1;
    private double tickSize = 0.01;
    private int decimals = 2;
    private String description = "";
    private String alias;
    private String qualifier;
    private String source = "";
    private String rateId;
    private String destinations = "";
    private Instrument2 underlying;
    private Instrument2 next;
    private int primaryId;
    private String account;
    private boolean halted;
    private boolean restricted;
    private boolean tradable = true;
    private boolean disposed;
    private boolean detached;
    private boolean external;
    private MarketRules marketRules;
    private ContractDetails details;
    private PortfolioBase portfolio;
    private ClearingRules clearingRules;
    private final Map requestTags = new HashMap();
    private DataSource dataSource;
    private OrderOptions comboInfo;
    /** The option with its hedge, made once (see getDefaultCombo). */
    private OrderOptions defaultCombo;
    private int aggGroup;
    private double consolidatedPrice = Double.MAX_VALUE;
    private double dividendAmount = Double.MAX_VALUE;
    private boolean dividendsError;

    private final Set tags = new LinkedHashSet();
    private final Set insertListeners = new LinkedHashSet();

    public Instrument2(ContractDescriptor descriptor, int index, Instrument2 parent) {
        this.descriptor = descriptor;
        this.index = index;
        this.parent = parent;
        this.placeholder = false;
        this.placeholderName = null;
        this.priceMath = new PriceMath(this);
        this.timestamp = System.currentTimeMillis();
        if (descriptor != null) {
            this.conid = descriptor.getId();
            this.secType = descriptor.getType() == null ? "" : nonNull(descriptor.getType().toString());
        }
    }

    private Instrument2(String placeholderName) {
        this.descriptor = null;
        this.index = -1;
        this.parent = null;
        this.placeholder = true;
        this.placeholderName = placeholderName;
        this.priceMath = new PriceMath(this);
        this.timestamp = 0;
        this.tradable = false;
    }

    // ---- placeholders and checks

    /** True for null, the placeholder instances and any contract without a contract id. */
    public static boolean isEmpty(Instrument2 instrument) {
        return instrument == null || instrument.placeholder || instrument.conid <= 0 && instrument.comboInfo == null;
    }

    public static boolean isNull(Instrument2 instrument) {
        return instrument == null || instrument == NULL;
    }

    public static boolean isBlank(Instrument2 instrument) {
        return instrument == null || instrument == BLANK || isEmpty(instrument);
    }

    public static boolean isUndefined(Instrument2 instrument) {
        return isEmpty(instrument);
    }

    public static boolean isUnknown(Instrument2 instrument) {
        return isEmpty(instrument) || instrument.secType.length() == 0;
    }

    /** A contract that is defined and not disposed. */
    public static boolean isValid(Instrument2 instrument) {
        return !isEmpty(instrument) && !instrument.disposed;
    }

    public static boolean isInvalid(Instrument2 instrument) {
        return !isValid(instrument);
    }

    public static boolean isDisposed(Instrument2 instrument) {
        return instrument == null || instrument.disposed;
    }

    public static boolean isDetached(Instrument2 instrument) {
        return instrument == null || instrument.detached;
    }

    /** Contracts that no order-type or algo choice applies to: placeholders and combos. */
    public static boolean isExempt(Instrument2 instrument) {
        return isEmpty(instrument) || instrument.isCombo();
    }

    /** Every order type is allowed for a contract traded through smart routing. */
    public static boolean allowsAllOrderTypes(Instrument2 instrument) {
        return !isEmpty(instrument) && instrument.isSmartRouted();
    }

    /** A placeholder resolves to NONE; a real contract to itself. */
    public static Instrument2 resolve(Instrument2 instrument) {
        return isEmpty(instrument) ? NONE : instrument;
    }

    /** Short text for logs: the symbol, type, exchange and contract id. */
    public static String describe(Instrument2 instrument) {
        if (instrument == null) {
            return "null";
        }
        if (instrument.placeholder) {
            return instrument.placeholderName;
        }
        return instrument.symbol + " " + instrument.secType + "@" + instrument.exchange + " ("
            + instrument.conid + ")";
    }

    /** A price as records of contracts give it: the decimals it needs, "" where it is unset. */
    public static String formatPrice(float price) {
        return PriceMath.format(Double.parseDouble(Float.toString(price)));
    }

    public static String nameOf(Instrument2 instrument) {
        return instrument == null ? "null" : instrument.getDisplayName();
    }

    // ---- definition

    public ContractDescriptor getDescriptor() { return descriptor; }
    public int getIndex() { return index; }
    public Instrument2 getParent() { return parent; }
    public long getTimestamp() { return timestamp; }

    public AppContext getContext() {
        return descriptor != null && descriptor.getContext() != null ? descriptor.getContext()
            : AppContext.getInstance();
    }

    public AppContext getAppContext() {
        return getContext();
    }

    public int getConid() { return conid; }
    public int getConId() { return conid; }
    public int getContractId() { return conid; }
    public int getId() { return conid; }
    public void setConid(int conid) { this.conid = conid; }

    /** The id of the primary listing, 0 when this contract is the primary one. */
    public int getPrimaryId() { return primaryId; }
    public void setPrimaryId(int id) { primaryId = id; }

    /** The account of a position's instrument; null for a contract that is not a position. */
    public String getAccount() { return account; }
    public String getAccountName() { return account; }
    public void setAccount(String account) { this.account = account; }

    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = nonNull(symbol); }
    public String getName() { return placeholder ? "" : symbol; }
    public String getCode() { return placeholder ? "" : localSymbol.length() > 0 ? localSymbol : symbol; }
    public String getLocalSymbol() { return localSymbol; }
    public void setLocalSymbol(String localSymbol) { this.localSymbol = nonNull(localSymbol); }
    public String getExchange() { return exchange; }
    public void setExchange(String exchange) { this.exchange = nonNull(exchange); }
    public String getPrimaryExchange() { return primaryExchange; }
    public void setPrimaryExchange(String exchange) { primaryExchange = exchange; }

    /** The exchange the contract is listed on: the primary exchange, else the exchange. */
    public String getListingExchange() {
        if (listingExchange != null) {
            return listingExchange;
        }
        return primaryExchange != null ? primaryExchange : exchange;
    }

    public void setListingExchange(String exchange) { listingExchange = exchange; }
    /** The security type: the instrument's type. */
    public InstrumentType getSecType() { return getType(); }
    public InstrumentType getSpecs() { return getType(); }

    /** The code of the security type as the server names it, such as "STK" or "OPT". */
    public String getSecTypeCode() { return secType; }
    public void setSecTypeCode(String secType) { this.secType = nonNull(secType); }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = nonNull(currency); }
    public String getTradingClass() { return tradingClass; }
    public void setTradingClass(String tradingClass) { this.tradingClass = nonNull(tradingClass); }
    public String getExpiry() { return expiry; }
    public void setExpiry(String expiry) { this.expiry = nonNull(expiry); }
    public String getRight() { return right; }
    public void setRight(String right) { this.right = nonNull(right); }
    public double getStrike() { return strike; }
    public void setStrike(double strike) { this.strike = strike; }
    public int getMultiplier() { return multiplier; }
    public void setMultiplier(int multiplier) { this.multiplier = multiplier; }
    public int getLotSize() { return lotSize; }
    public void setLotSize(int lotSize) { this.lotSize = Math.max(1, lotSize); }
    public double getTickSize() { return tickSize; }
    public void setTickSize(double tickSize) { this.tickSize = tickSize; }
    public int getDecimals() { return decimals; }
    public void setDecimals(int decimals) { this.decimals = decimals; }
    public int getFormatDigits() { return decimals; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getQualifier() { return qualifier; }
    public void setQualifier(String qualifier) { this.qualifier = qualifier; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = nonNull(source); }
    public String getRateId() { return rateId; }
    public void setRateId(String rateId) { this.rateId = rateId; }
    public Instrument2 getNext() { return next; }
    public void setNext(Instrument2 next) { this.next = next; }

    /** Whether the contract links on to another one (its next contract), which an active link shows instead. */
    public boolean isLinked() { return next != null; }

    /** The link to the next contract; null without one. */
    public Link getLink() { return next == null ? null : new Link(); }

    /** The link of the contract to the next one. */
    public class Link {
        public Instrument2 getInstrument() { return next; }
    }

    /** The type of the contract; NONE for a placeholder (NONE, DEFAULT …), which has no contract. */
    public InstrumentType getType() { return descriptor == null ? InstrumentType.NONE : descriptor.getType(); }
    public InstrumentType getInstrumentType() { return getType(); }

    public Instrument2 getUnderlying() { return underlying; }
    public boolean hasUnderlying() { return underlying != null; }

    /** Contracts that can hedge the delta of their options: stocks and futures. */
    public boolean supportsDeltaHedge() { return isStock() || FUTURE_CODE.equals(secType); }
    public void setUnderlying(Instrument2 underlying) { this.underlying = underlying; }
    public int getUnderlyingConid() { return underlying == null ? 0 : underlying.conid; }
    public int getUnderlyingId() { return getUnderlyingConid(); }

    /** The type of the underlying; the contract's own type without one (as getUnderlyingConid's users take its own id). */
    public InstrumentType getUnderlyingType() { return underlying == null ? getType() : underlying.getType(); }

    /** The symbol before the first space or slash of a composite symbol such as "ES/NQ". */
    public String getBaseSymbol() {
        return part(0);
    }

    /** The symbol after the first space or slash of a composite symbol, else "". */
    public String getSecondSymbol() {
        return part(1);
    }

    private String part(int which) {
        String[] parts = symbol.split("[ /]", 2);
        return which < parts.length ? parts[which] : "";
    }

    /** The symbol of the future for futures and future options, else "". */
    public String getFuturesSymbol() {
        return FUTURE_CODE.equals(secType) || FUTURE_OPTION_CODE.equals(secType) ? symbol : "";
    }

    public String getDescription() {
        return placeholder ? "" : description.length() > 0 ? description : getDisplayName();
    }

    public void setDescription(String description) { this.description = nonNull(description); }

    /** The description, with the exchange after an "@" when asked for. */
    public String getDescription(boolean withExchange) {
        String text = getDescription();
        return withExchange && exchange.length() > 0 ? text + " @" + exchange : text;
    }

    public String getDescriptionText() {
        return getDescription(true);
    }

    /**
     * The symbol, with expiry, strike and right for derivatives, e.g. "IBM Jan20'27 150 CALL".
     */
    public String getDisplayName() {
        return getDisplayName(false);
    }

    /** The text a list shows for the instrument: its display name. */
    public String getLabel() {
        return getDisplayName();
    }

    public String getDisplayName(boolean withExchange) {
        if (placeholder) {
            return "";
        }
        StringBuffer sb = new StringBuffer(localSymbol.length() > 0 && isDerivative() ? symbol : getCode());
        if (isDerivative() && expiry.length() > 0) {
            sb.append(' ').append(expiry);
        }
        if (isOption()) {
            sb.append(' ').append(PriceMath.formatDecimal(strike));
            sb.append(' ').append("C".equals(right) ? "CALL" : "P".equals(right) ? "PUT" : right);
        }
        if (withExchange && exchange.length() > 0) {
            sb.append(" @").append(exchange);
        }
        return sb.toString();
    }

    /** The symbol, with the currency for cash contracts when asked for. */
    public String getDisplaySymbol(boolean withCurrency) {
        if (withCurrency && isCash() && currency.length() > 0) {
            return symbol + "." + currency;
        }
        return symbol;
    }

    /** The valid exchanges, comma separated. */
    public String getExchangeList() {
        return destinations.length() > 0 ? destinations : exchange;
    }

    public void setExchangeList(String list) { destinations = nonNull(list); }

    public String getDestinationString() {
        return getExchangeList();
    }

    public List getDestinations() {
        String list = getExchangeList();
        if (list.length() == 0) {
            return Collections.EMPTY_LIST;
        }
        return new ArrayList(Arrays.asList(list.split("\\s*,\\s*")));
    }

    public boolean isOnExchange(String name) {
        return name != null && (name.equals(exchange) || name.equals(primaryExchange)
            || getDestinations().contains(name));
    }

    /** The company details of the contract, created empty on first use and filled as they come. */
    public synchronized ContractDetails getContractDetails() {
        if (details == null) {
            details = new ContractDetails(conid, getType(), expiry);
        }
        return details;
    }

    public boolean hasDetails() {
        return details != null && details.isLoaded();
    }

    public ContractDetails contractDetails() { return getContractDetails(); }
    public ContractDetails getDetails() { return getContractDetails(); }

    public MarketRules getMarketRules() { return marketRules; }
    public void setMarketRules(MarketRules rules) { marketRules = rules; }

    // ---- kind

    public boolean isStock() { return STOCK_CODE.equals(secType); }
    public boolean isOption() { return OPTION_CODE.equals(secType) || FUTURE_OPTION_CODE.equals(secType); }
    public boolean isCash() { return CASH_CODE.equals(secType); }
    public boolean isCombo() { return COMBO_CODE.equals(secType); }
    /** Shares are what is borrowed and lent (SLB): stocks are the candidates. */
    public boolean isSlbCandidate() { return isStock(); }

    /** A strategy contract, traded as one instrument. */
    public boolean isAlgoStrategy() { return getType() == InstrumentType.STRATEGY; }
    public boolean isSpread() { return isCombo(); }
    public boolean isSimple() { return !isCombo(); }
    public boolean isComposite() { return parent != null && parent != this; }
    public boolean isDerived() { return underlying != null; }
    public boolean isSpecial() { return placeholder; }
    public boolean isOptionCapable() { return isStock() || FUTURE_CODE.equals(secType) || INDEX_CODE.equals(secType); }
    public boolean hasExpiry() { return expiry.length() > 0; }

    /**
     * Whether a price scan of the contract spans the wide range (30% around the price rather
     * than 20%): single stocks, which move further than the indexes and futures.
     */
    public boolean hasWideScan() { return isStock(); }

    /**
     * Whether a price scan the server left empty may be rebuilt from the contract's own price:
     * the underlyings of option chains (stocks, futures, indexes).
     */
    public boolean isRevivable() { return isOptionCapable(); }
    public boolean isSmartRouted() { return SMART.equals(exchange); }
    public boolean isIslandListed() { return "ISLAND".equals(primaryExchange); }

    private boolean isDerivative() {
        return isOption() || FUTURE_CODE.equals(secType);
    }

    /** A contract whose expiry (yyyyMMdd, or yyyyMM) lies before today. */
    public boolean isExpired() {
        if (expiry.length() < 6) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        String today = String.format("%04d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                                     now.get(Calendar.DAY_OF_MONTH));
        String date = expiry.length() >= 8 ? expiry.substring(0, 8) : expiry + "31";
        return date.compareTo(today) < 0;
    }

    public boolean isTradable() { return tradable && !placeholder && !disposed && !isExpired(); }
    public void setTradable(boolean tradable) { this.tradable = tradable; }
    public boolean isHalted() { return halted; }
    public void setHalted(boolean halted) { this.halted = halted; }
    public boolean isRestricted() { return restricted; }
    public void setRestricted(boolean restricted) { this.restricted = restricted; }
    public boolean isExternal() { return external; }
    public void setExternal(boolean external) { this.external = external; }
    public boolean isReady() { return !isEmpty(this); }
    public boolean isValid() { return isValid(this); }
    public boolean isInactive() { return disposed || detached; }
    public boolean isDisabled() { return !tradable; }
    public boolean isSupported() { return !placeholder && secType.length() > 0; }
    public boolean isUnsupported() { return !isSupported(); }

    /** The contract id with the exchange, the key the server knows the instrument by. */
    public jfix.ConidExchangePair getConidExchangePair() {
        return new jfix.ConidExchangePair(conid, exchange);
    }

    public jfix.ConidExchangePair getConidExchange() {
        return getConidExchangePair();
    }

    /** Same contract on the same exchange. */
    public boolean isSameAs(Instrument2 other) {
        return other != null && other.conid == conid && other.exchange.equals(exchange);
    }

    /** A new instrument with this one's definition (a combination's legs too), without its listeners and data. */
    public Instrument2 copy() {
        Instrument2 copy = new Instrument2(descriptor, index, parent);
        copy.conid = conid;
        copy.symbol = symbol;
        copy.localSymbol = localSymbol;
        copy.exchange = exchange;
        copy.primaryExchange = primaryExchange;
        copy.listingExchange = listingExchange;
        copy.secType = secType;
        copy.currency = currency;
        copy.tradingClass = tradingClass;
        copy.expiry = expiry;
        copy.right = right;
        copy.strike = strike;
        copy.multiplier = multiplier;
        copy.lotSize = lotSize;
        copy.tickSize = tickSize;
        copy.decimals = decimals;
        copy.description = description;
        copy.destinations = destinations;
        copy.underlying = underlying;
        copy.marketRules = marketRules;
        copy.comboInfo = comboInfo;
        return copy;
    }

    // ---- sizes

    /** The contract trades in round lots of 100: its lot is a hundred or more. */
    public boolean usesRoundLots() { return lotSize >= 100; }

    /** Rounds a size down to whole lots. */
    public int roundSize(int size) {
        return size - size % lotSize;
    }

    /** Rounds a size to whole lots, keeping at least one lot for a positive size. */
    public int adjustSize(int size) {
        if (size <= 0) {
            return size;
        }
        return Math.max(lotSize, roundSize(size));
    }

    public boolean isValidSize(int size) {
        return size > 0 && size % lotSize == 0;
    }

    /** The quantity that can be traded for a wanted one: at least one lot, in whole lots. */
    public int toTradableQuantity(int quantity) {
        return adjustSize(Math.max(quantity, lotSize));
    }

    // ---- market data and users

    public PriceMath getPriceMath() { return priceMath; }
    public PriceMath getPriceData() { return priceMath; }
    public PriceMath getContract() { return priceMath; }

    /** Takes a model update of the contract: the registry keeps its model price and volatility, and the observers are told. */
    public void applyUpdate(optionmodel.ModelUpdate update) {
        optionmodel.OptionModelRegistry.getInstance().update(update);
        priceMath.fireChanged();
    }

    /** The model that prices an option by its currency's rates; null for other contracts. */
    public optionmodel.OptionModel getOptionModel() {
        return isOption() && currency.length() > 0 ? optionmodel.OptionModelRegistry.getInstance().getModel(currency) : null;
    }

    /** The quote of the contract: its market data. */
    public PriceMath getQuote() { return priceMath; }

    /** The ticker data of the contract, as its ticker rows show it: its market data. */
    public PriceMath getTicker() { return priceMath; }

    /** The implied volatility of the contract as its market data last gave it; null while there is none. */
    public Double getVolatilityData() {
        double volatility = priceMath.getImpliedVolatility();
        return PriceMath.isPriceSet(volatility) ? Double.valueOf(volatility) : null;
    }

    /** The top of the book: the bid and ask with their sizes. */
    public PriceMath getMarketDepth() { return priceMath; }

    /** The rules that prices of the contract are formatted and rounded by. */
    public MarketRules getPriceFormat() { return marketRules != null ? marketRules : MarketRules.DEFAULT; }

    /** The rules that prices of the contract step by. */
    public MarketRules getPriceIncrement() { return getPriceFormat(); }

    /** The rules that bring prices of the contract into one form: its market rules. */
    public MarketRules getPriceRules() { return getPriceFormat(); }

    /** Compares two prices (Doubles) of the contract as they round to its price rules: prices in one step are equal. */
    public Comparator getPriceComparator() {
        final MarketRules rules = getPriceFormat();
        return new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(rules.round(((Number) a).doubleValue()), rules.round(((Number) b).doubleValue()));
            }
        };
    }

    /** Shares available to borrow for a short sale, as the market data last told. */
    public double getShortableShares() {
        int shares = priceMath.getShortable();
        return shares == PriceMath.NO_SIZE ? PriceMath.NO_PRICE : shares;
    }

    /** The clearing rules that the server gave for the contract; null until they came. */
    public ClearingRules getClearingRules() { return clearingRules; }

    /** How the contract clears: that of the one active rule of its clearing rules; none without such a rule. */
    public norrivio.attribs.Clearing getClearing() {
        if (clearingRules != null) {
            List active = clearingRules.getActiveRules();
            if (active.size() == 1) {
                return ((feature.clearing.ClearingState) active.get(0)).getClearing();
            }
        }
        return norrivio.attribs.Clearing.NONE;
    }

    /** What takes the clearing rules that a request for them answers onto the contract. */
    public feature.clearing.ClearingCallback getClearingCallback() {
        return new feature.clearing.ClearingCallback() {
            public void onClearingRules(ClearingRules rules) {
                applyClearingRules(Instrument2.this, rules);
            }
        };
    }

    /** The state of the contract as the support hotkeys show it. */
    public Diagnostics getDiagnostics() { return new Diagnostics(); }

    /** A dump of the contract's ids, terms and market data. */
    public class Diagnostics implements jutils.DumpWriter {
        private final StringBuffer text = new StringBuffer();

        public void append(String part) { text.append(part); }

        public void println(String line) { text.append(line).append('\n'); }

        /** Shows the dump in a message over the main frame. */
        public void show() {
            println(describe(Instrument2.this) + " " + getType() + " " + currency + " local=" + localSymbol
                + " expiry=" + expiry + " strike=" + strike + " right=" + right);
            println("    primary=" + primaryExchange + " destinations=" + destinations + " tradable=" + isTradable()
                + " halted=" + halted + " users=" + getUsers().size());
            priceMath.dump(this);
            jutils.AdjustmentSettings.showMessage(AppContext.getMainFrame(), text.toString());
        }
    }

    /** Writes the contract's type codes to the log: its security type, instrument type and routing. */
    public void printIbTypes() {
        jutils.AdjustmentSettings.log(describe(this) + ": secType=" + secType + " type=" + getType() + " routing="
            + getRouting() + " dataSource=" + dataSource);
    }

    /**
     * Whether the contract's row answers its ticker columns itself: it has market data of its own.
     * A row without (a group of contracts, a contract not yet quoted) lets its paired order row
     * answer them (trader.common.data.table.CombinedRowModel).
     */
    public boolean hasAdvisory() { return priceMath.hasMarketData(); }

    /** What shows the clearing of the contract: the views of its rows. */
    public ClearingPanel getClearingPanel() { return new ClearingPanel(); }

    public class ClearingPanel {
        /** The views of the contract show the clearing that its rules give now. */
        public void refreshRules() { priceMath.fireChanged(); }
    }

    /** Takes the clearing rules that the server gave for the instrument. */
    static void applyClearingRules(Instrument2 instrument, ClearingRules rules) {
        instrument.clearingRules = rules;
    }

    /**
     * Keeps the id of the request by the kind of data it asks for, and the source of the data; a
     * subscription of the deep book marks the book subscribed.
     */
    public synchronized void onRequest(char mode, int period, UniqueId server, DataSource source) {
        requestTags.put(MarketDataRequest.toMarketDataType(period), server);
        dataSource = source;
        if (mode == '1' && MarketDataRequest.toMarketDataType(period) == MarketDataType.DEEP) {
            // the deep book's subscription went out: its data is taken from now on
            getDeepRecord().subscribe();
        }
    }

    /** The id of the last request for the kind of data, or null before one was made. */
    public synchronized UniqueId getTag(MarketDataType type) {
        return (UniqueId) requestTags.get(type);
    }

    /** The key the market data of the contract is subscribed under: its contract key. */
    public Object getSubscriptionKey() { return getKey(); }

    private volatile brabeto.Update latestUpdate;

    /** The last update of the contract's market data. */
    public LatestData getLatestData() { return new LatestData(); }

    public class LatestData {
        /** The last update; null before the market data changed. */
        public brabeto.Update getUpdate() { return latestUpdate; }
    }

    /**
     * The market data of the contract changed (PriceMath.fireChanged): the session's update
     * listeners of its subscription key hear of it; a placeholder has no market data to tell of.
     */
    void publishUpdate() {
        if (isEmpty(this)) {
            return;
        }
        latestUpdate = new brabeto.Update(this, System.currentTimeMillis());
        getContext().getUpdateRegistry().publish(getSubscriptionKey(), this);
    }

    /** Where the market data of the contract comes from; null before it was requested. */
    public DataSource getDataSource() { return dataSource; }

    /** Whether the data comes from the broker's own farms: every source but an outside vendor. */
    public boolean usesIbMarketData() { return dataSource != DataSource.ESIGNAL; }

    /** The aggregation group the market data of the contract is routed by. */
    public int getAggGroup() { return aggGroup; }
    public void setAggGroup(int aggGroup) { this.aggGroup = aggGroup; }

    /** The consolidated price of the contract; Double.MAX_VALUE while unset. */
    public double getConsolidatedPrice() { return consolidatedPrice; }
    public void setConsolidatedPrice(double price) { consolidatedPrice = price; }

    /** How the market's own number format shows the values: the session's quote settings. */
    public QuoteSettings getQuoteSettings() { return AppContext.getCore().getMarket().getQuoteSettings(); }

    /** How the contract's prices display: the session's settings (the EFP columns' display type among them). */
    public belvalio.Settings getDisplaySettings() { return getContext().getSettings(); }

    private feature.market.efp.EfpMarketBridge efpBridge;

    /** The exchange for physical bridge that the combo holds; null when none. */
    public feature.market.efp.EfpMarketBridge getEfpBridge() { return efpBridge; }

    /** Sets the exchange for physical bridge; null detaches it. */
    public void setEfpBridge(feature.market.efp.EfpMarketBridge bridge) { efpBridge = bridge; }

    /** The legs of a combination and what is known about it as a whole; null for a single contract. */
    public OrderOptions getComboInfo() { return comboInfo; }

    /** The combination side of the contract, as a selection resolves it. */
    public Combo getCombo() { return new Combo(); }

    /** The combination side of a contract. */
    public class Combo {
        /**
         * The session's instrument of the same combination (the one kept with these legs), or
         * this contract itself when the session keeps none or it has no legs.
         */
        public Instrument2 getResolved() {
            AppContext context = getContext();
            Instrument2 kept = comboInfo == null || context == null ? null
                : context.getInstruments().find(getSecurityContract(), comboInfo);
            return kept != null ? kept : Instrument2.this;
        }
    }
    /**
     * The type of a spread as a one-letter code: the first letter of the code its strategy is sent
     * under (B for a plain combination, E for an exchange for physical ...); blank for a contract
     * without a strategy.
     */
    public char getSpreadType() {
        String code = comboInfo == null || comboInfo.getType() == null ? null : comboInfo.getType().getValue();
        return code == null || code.length() == 0 ? ' ' : code.charAt(0);
    }

    public void setComboInfo(OrderOptions comboInfo) { this.comboInfo = comboInfo; }
    public OrderOptions getLegs() { return comboInfo; }
    public OrderOptions getOrderOptions() { return comboInfo; }

    /**
     * Whether what the dividends service knows of the contract's dividends is in: the amount, or
     * the failure of the request (so a view asks once).
     */
    public boolean hasDividendInfo() { return dividendAmount != Double.MAX_VALUE || dividendsError; }

    /** The dividend amount of the contract; 0 while unknown or when the request failed. */
    public double getDividendAmount() { return dividendAmount == Double.MAX_VALUE ? 0 : dividendAmount; }

    public void setDividendAmount(double amount) {
        dividendAmount = amount;
        dividendsError = false;
    }

    public boolean isDividendsError() { return dividendsError; }
    public void setDividendsError(boolean error) { dividendsError = error; }

    /** The hash key of the contract: equal for two instruments of the same contract. */
    public ContractKey getKey() { return new ContractKey(this); }

    /** The key one underlying is known by in a list of chains: the symbol and the currency. */
    public String getSymbolKey() { return symbol + "/" + currency; }

    /** The two labels of the contract: the displayed symbol and the description. */
    public Labeled getSecurity() {
        return new Labeled() {
            public String getLabelA() { return getCode(); }
            public String getLabelB() { return getDescription(); }
        };
    }

    /**
     * Hands the ultimate underlying to the callback: the end of the underlying chain, the
     * contract itself for a contract that is no derivative; a derivative whose underlying is not
     * known is rejected.
     */
    public void resolveUnderlying(PositionCallback callback) {
        Instrument2 ultimate = this;
        while (ultimate.underlying != null && ultimate.underlying != ultimate) {
            ultimate = ultimate.underlying;
        }
        if (ultimate == this && isDerivative()) {
            callback.onRejected("No underlying for " + describe(this));
        } else {
            callback.onUnderlying(ultimate);
        }
    }

    public void requestFinalUnderlying(PositionCallback callback) { resolveUnderlying(callback); }

    /** The portfolio that holds a position in the contract, or null. */
    public PortfolioBase getPortfolio() { return portfolio; }

    /** The portfolio uses the contract's market data and takes its price once it is there (PricingSubscriber). */
    public void setPortfolio(PortfolioBase portfolio) {
        if (this.portfolio != null && this.portfolio != portfolio) {
            removeListener(this.portfolio);
        }
        this.portfolio = portfolio;
        if (portfolio != null) {
            addListener(portfolio);
        }
        new PricingSubscriber(this).onInstrumentUpdate(this);
    }

    /**
     * The size that a cash amount buys or sells: the amount over the price a buy pays (the ask)
     * or a sell gets (the bid) times the multiplier, in whole lots; 0 while that price is unknown.
     */
    public int sizeForCash(char side, double cash) {
        double price = Order.isSell(side) ? priceMath.getBid() : priceMath.getAsk();
        if (!PriceMath.isPriceSet(price) || price <= 0 || !PriceMath.isPriceSet(cash)) {
            return 0;
        }
        return roundSize((int) (cash / (price * multiplier)));
    }

    /** The current price of the market data: the midpoint, else the last price. */
    public double getPrice() { return priceMath.getPrice(); }
    public PriceMath getMarketData() { return priceMath; }

    /** Observers of the market data with their priorities. */
    public Map getObservers() { return priceMath.getObserverMap(); }

    public BoundsHolder getBoundsHolder() { return BoundsHolder.INSTANCE; }
    public BoundsHolder getBounds() { return getBoundsHolder(); }

    /** Registers an observer of the market data; it counts as a user of the data too. */
    public void addListener(Updatable observer, int priority) {
        boolean was = isSubscribed();
        priceMath.addObserver(observer, priority);
        tags.add(observer);
        usersChanged(was);
    }

    /** Where the data gained its first user or lost its last, the session's requests follow. */
    private void usersChanged(boolean wasSubscribed) {
        if (wasSubscribed != isSubscribed() && !isEmpty(this)) {
            getContext().flushSubscriptions();
        }
    }

    public void subscribe(Updatable observer, int priority) {
        addListener(observer, priority);
    }

    /** Registers a user that keeps the data subscribed without taking updates. */
    public void addListener(Object user) {
        boolean was = isSubscribed();
        tags.add(user);
        usersChanged(was);
    }

    public void attach(Object user) {
        addListener(user);
    }

    /** Removes a user of either kind. */
    public void removeListener(Object user) {
        boolean was = isSubscribed();
        tags.remove(user);
        if (user instanceof Updatable) {
            priceMath.removeObserver((Updatable) user);
        }
        usersChanged(was);
    }

    public void unsubscribe(Object user) {
        removeListener(user);
    }

    public void detach(Object user) {
        removeListener(user);
    }

    public void removeTag(Object user) {
        removeListener(user);
    }

    public void addInsertListener(InsertListener listener) {
        boolean was = isSubscribed();
        insertListeners.add(listener);
        usersChanged(was);
    }

    public void removeInsertListener(InsertListener listener) {
        boolean was = isSubscribed();
        insertListeners.remove(listener);
        usersChanged(was);
    }

    /** Whether anything uses the data: observers, tags or insert listeners. */
    public boolean isSubscribed() {
        return !tags.isEmpty() || !insertListeners.isEmpty() || priceMath.hasObservers();
    }

    /** The rows and other users that are attached to the contract. */
    public synchronized Set getRowGroup() {
        return Collections.unmodifiableSet(new LinkedHashSet(tags));
    }

    /** The rows that show the contract, as the display settings refresh them. */
    public Rows getTableModel() { return new Rows(); }

    /** The rows attached to the contract. */
    public class Rows {
        /** Each row shows its columns again. */
        public void refreshColumns() {
            for (Iterator it = getRowGroup().iterator(); it.hasNext(); ) {
                Object user = it.next();
                if (user instanceof RowType) {
                    ((RowType) user).notifyRowChanged();
                }
            }
        }
    }

    /** The observers of the contract's data paint it again, in the colours set now. */
    public void updateColors() { priceMath.fireChanged(); }

    /** The users, tags and insert listeners, for diagnostics. */
    public List getUsers() {
        List users = new ArrayList(tags);
        for (Iterator it = insertListeners.iterator(); it.hasNext(); ) {
            users.add(it.next());
        }
        return users;
    }

    /** Drops every user and marks the instrument as gone. */
    public void dispose() {
        disposed = true;
        tags.clear();
        insertListeners.clear();
        priceMath.clearObservers();
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    // ---- how the market of the contract shows its values

    /**
     * The market of the contract as its positions show: a fractional-quantity market gives its
     * decimals, and the primary exchange tells a listed contract (and an OTC one) apart.
     */
    public feature.market.MarketInfo getMarketInfo() {
        MarketRules rules = getPriceFormat();
        return rules.usesQuantityFormat()
            ? new feature.market.QuantityMarketInfo(rules, decimals, primaryExchange)
            : new feature.market.MarketInfo(rules, primaryExchange);
    }

    /** The bid and ask of the contract with their display forms. */
    public Prices getPrices() { return new Prices(); }

    /** The auction figures of the contract, from its market data. */
    public AuctionInfo getAuctionInfo() { return new AuctionInfo(); }

    /** The bid and ask of the contract as the rows show them, formatted by its price rules. */
    public class Prices {
        public double getBid() { return priceMath.getBid(); }
        public double getAsk() { return priceMath.getAsk(); }
        public String getBidDisplay() { return display(priceMath.getBid()); }
        public String getAskDisplay() { return display(priceMath.getAsk()); }

        private String display(double price) {
            return PriceMath.isPriceSet(price) ? getPriceFormat().formatPrice(price) : null;
        }
    }

    /**
     * The auction figures of the contract: the volume that matches at the auction price and the
     * imbalance left over (above zero on the buy side, below on the sell side).
     */
    public class AuctionInfo {
        public int getImbalance() { return priceMath.getAuctionImbalance(); }
        public double getPrice() { return priceMath.getAuctionPrice(); }
        public int getVolume() { return priceMath.getAuctionVolume(); }

        /** No side outweighs the other: there is no imbalance, or it is not known. */
        public boolean isImbalanceNeutral() {
            int imbalance = getImbalance();
            return imbalance == 0 || imbalance == PriceMath.NO_SIZE;
        }

        public String getImbalanceDisplay() { return sizeDisplay(getImbalance()); }
        public String getVolumeDisplay() { return sizeDisplay(getVolume()); }

        public String getPriceDisplay() {
            double price = getPrice();
            return PriceMath.isPriceSet(price) ? getPriceFormat().formatPrice(price) : null;
        }

        private String sizeDisplay(int size) {
            return size == PriceMath.NO_SIZE ? null : new java.text.DecimalFormat(SIZE_FORMAT).format(size);
        }
    }

    /** The volatilities that the bid and the ask of the option imply. */
    public Volatility getVolatility() { return new Volatility(); }

    /**
     * The volatilities that the bid and the ask of an option imply by its option model, the
     * underlying's price and the time to expiry (a fraction per year); Double.MAX_VALUE where
     * the contract is no option or a figure is missing.
     */
    public class Volatility {
        public double getBid() { return implied(priceMath.getBid()); }
        public double getAsk() { return implied(priceMath.getAsk()); }
        public String getBidDisplay() { return display(getBid()); }
        public String getAskDisplay() { return display(getAsk()); }

        private String display(double volatility) {
            return volatility == Double.MAX_VALUE ? null : Formats.formatValue(volatility, false);
        }

        /** Bisects the volatility that prices the option at the given price. */
        private double implied(double price) {
            optionmodel.OptionModel model = getOptionModel();
            double spot = underlying == null ? PriceMath.NO_PRICE : underlying.getPrice();
            double tau = yearsToExpiry();
            if (model == null || !PriceMath.isPriceSet(price) || price <= 0 || !PriceMath.isPriceSet(spot)
                || tau <= 0 || strike <= 0) {
                return Double.MAX_VALUE;
            }
            boolean call = right.startsWith("C");
            double low = 0.0001;
            double high = 5;
            double atHigh = model.price(spot, strike, tau, high, call);
            if (Double.isNaN(atHigh) || price <= model.price(spot, strike, tau, low, call) || price >= atHigh) {
                return Double.MAX_VALUE;
            }
            for (int i = 0; i < 60; i++) {
                double mid = (low + high) / 2;
                if (model.price(spot, strike, tau, mid, call) < price) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            return (low + high) / 2;
        }
    }

    /** The years left to the expiry (yyyyMMdd, or yyyyMM for the month's end); 0 without one. */
    double yearsToExpiry() {
        if (expiry.length() < 6) {
            return 0;
        }
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(Integer.parseInt(expiry.substring(0, 4)), Integer.parseInt(expiry.substring(4, 6)) - 1, 1);
        if (expiry.length() >= 8) {
            end.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expiry.substring(6, 8)));
        } else {
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return Math.max(0, (end.getTimeInMillis() - System.currentTimeMillis()) / (365.25 * 24 * 3600 * 1000));
    }

    /** The band the prices of the contract must keep to, from the bounds its market data gives. */
    public PriceBand getPriceBand() { return new PriceBand(); }

    /**
     * The price band of the contract: a buy may pay up to the upper bound and a sell may take down
     * to the lower bound; Double.MAX_VALUE for a bound not given.
     */
    public class PriceBand {
        public double getBuyLimit() { return priceMath.getUpperBound(); }
        public double getSellLimit() { return priceMath.getLowerBound(); }

        /** Whether the price lies within the bounds that are given. */
        public boolean accepts(double price) {
            double lower = getSellLimit();
            double upper = getBuyLimit();
            return (!PriceMath.isPriceSet(lower) || price >= lower)
                && (!PriceMath.isPriceSet(upper) || price <= upper);
        }
    }

    /** The position held in the contract by its portfolio; 0 without one or while it is not known. */
    public double getCurrentPosition() {
        brabeto.ExpandRequest entry = portfolio == null ? null : portfolio.getPosition(conid);
        double position = entry == null ? 0 : entry.getPosition();
        return PriceMath.isPriceSet(position) ? position : 0;
    }

    /** What the server tells of trading the contract: its mark price and shortable inventory. */
    public TradingInfo getTradingInfo() { return new TradingInfo(); }

    /**
     * The trading figures of the contract, kept in its market data without telling the
     * observers (they come with the next quote update).
     */
    public class TradingInfo {
        public double getMarkPrice() { return priceMath.getMarkPrice(); }
        public void setMarkPrice(double price) { priceMath.setMarkPrice(price); }

        /** The shortable inventory code: how many shares can be borrowed for a short sale. */
        public int getShortableInventory() { return priceMath.getShortable(); }
        public void setShortableInventory(int code) { priceMath.setShortable(code); }

        /** What the contract's trading permits. */
        public Permissions getPermissions() { return new Permissions(); }
    }

    /** What the contract's trading permits: mark prices come for tradable contracts other than combinations. */
    public class Permissions {
        public boolean allowsMarkPrice() { return isTradable() && !isCombo(); }
    }

    private final PriceAnchor priceAnchor = new PriceAnchor();

    /** The price that the order a ladder places at a row takes: the row's price. */
    public PriceAnchor getPriceAnchor() { return priceAnchor; }

    /** A price the user picked for the next order of the contract; Double.MAX_VALUE while none is. */
    public static class PriceAnchor {
        private volatile double price = Double.MAX_VALUE;

        public double getPrice() { return price; }

        /** Double.MAX_VALUE lets go of the anchor. */
        public void setPrice(double price) { this.price = price; }
    }

    /** What the market data tells of short sales of the contract. */
    public ShortSaleInfo getShortSaleInfo() { return new ShortSaleInfo(); }

    /**
     * Short sales of a stock are restricted while its shortable inventory code (3 easy to
     * borrow, 2 a locate is needed, 1 none to borrow) is below easy to borrow.
     */
    public class ShortSaleInfo {
        public boolean isRestricted() {
            int code = priceMath.getShortable();
            return isStock() && code != PriceMath.NO_SIZE && code < 3;
        }
    }

    private feature.description.DescriptionSection descriptionSection;

    /** The section that describes the contract (its entries come with its details), made on first use. */
    public synchronized feature.description.DescriptionSection getDescriptionSection() {
        if (descriptionSection == null) {
            descriptionSection = new feature.description.DescriptionSection();
            descriptionSection.setSource(this);
            descriptionSection.setTimestamp(System.currentTimeMillis());
        }
        return descriptionSection;
    }

    /**
     * The key of the contract in an option chain: its expiry (yyyyMMdd, or yyyyMM for a contract
     * month); null for a contract without one.
     */
    public String getContractKey() { return expiry.length() > 0 ? expiry : null; }

    /** The market value of the position held in the contract: position, price and multiplier; 0 while the price is unknown. */
    public double getValue() {
        double price = getPrice();
        if (!PriceMath.isPriceSet(price)) {
            return 0;
        }
        return getCurrentPosition() * price * multiplier;
    }

    /**
     * The share of the portfolio's market value that the position in the contract holds, in
     * percent; Double.MAX_VALUE while there is no portfolio, no position or no portfolio value.
     */
    public double getPositionPercent() {
        brabeto.ExpandRequest entry = portfolio == null ? null : portfolio.getPosition(conid);
        if (entry == null) {
            return Double.MAX_VALUE;
        }
        double total = 0;
        for (Iterator it = portfolio.positions(); it.hasNext();) {
            total += ((brabeto.ExpandRequest) it.next()).getMarketValue();
        }
        return total == 0 ? Double.MAX_VALUE : entry.getMarketValue() * 100.0 / total;
    }

    private Analytics analytics;

    /** The analytics of the contract: its moving averages and its company ratios, made on first use. */
    public synchronized Analytics getAnalytics() {
        if (analytics == null) {
            analytics = new Analytics();
        }
        return analytics;
    }

    /** The moving average and ratio models of one contract, each with the listeners it tells. */
    public static class Analytics {
        private final ia.ma.MaModel maModel = new ia.ma.MaModel();
        private final feature.company.ratios.RatiosModel ratiosModel = new feature.company.ratios.RatiosModel();

        public ia.ma.MaModel getMaModel() { return maModel; }
        public feature.company.ratios.RatiosModel getRatiosModel() { return ratiosModel; }
    }

    private final CompanyData companyData = new CompanyData();

    /** The fundamentals of the company behind the contract, as the fundamentals tick copies them. */
    public CompanyData getCompanyData() { return companyData; }

    /** The company ratios of the contract; null until they came. They go on to its ratios model. */
    public class CompanyData {
        private volatile feature.company.ratios.RatioSet ratios;

        public feature.company.ratios.RatioSet getRatios() { return ratios; }
        public void setRatios(feature.company.ratios.RatioSet ratios) {
            this.ratios = ratios;
            getAnalytics().getRatiosModel().setRatios(ratios == null ? null : feature.company.ratios.RatioData.of(ratios));
        }
    }

    /** The value of the company ratio named by the field (a fundamentals column); null until the ratios came or when they lack it. */
    public String getFundamentalValue(String field) {
        feature.company.ratios.RatioSet ratios = companyData.getRatios();
        feature.company.ratios.CompanyRatio ratio = ratios == null ? null : ratios.get(field);
        return ratio == null ? null : ratio.getValue();
    }

    private final Map optionStatistics = new HashMap();
    private final Map scannerValues = new HashMap();

    /** The value of the option statistic (a market analytics field) for the contract; null until it came. */
    public synchronized Object getOptionStatistic(String field) { return optionStatistics.get(field); }

    public synchronized void setOptionStatistic(String field, Object value) { optionStatistics.put(field, value); }

    /** The value a market scan reported for the contract under the scan field; null where none did. */
    public synchronized Object getScannerValue(String field) { return scannerValues.get(field); }

    public synchronized void setScannerValue(String field, Object value) { scannerValues.put(field, value); }

    private int marketSector;

    /** The code of the contract's market sector, as its contract details give it; 0 while unknown. */
    public int getMarketSector() { return marketSector; }
    public void setMarketSector(int sector) { marketSector = sector; }

    /** The value a new row of the contract gets, as for a definition (elrelin.Contract): the symbol. */
    public Object getDefaultValue() { return symbol; }

    /**
     * Whether the contract can be shown in basis points: an exchange for physical, a combo of a
     * futures leg and a stock leg, whose rate the basis points displays compute.
     */
    public boolean supportsBasisPoints() {
        if (!isCombo() || comboInfo == null) {
            return false;
        }
        boolean future = false;
        boolean stock = false;
        for (int i = 0; i < comboInfo.getLegCount(); i++) {
            InstrumentType type = comboInfo.getLeg(i).getProductType();
            future |= type == InstrumentType.FUTURE;
            stock |= type == InstrumentType.STOCK;
        }
        return future && stock;
    }

    /** The reference to the contract that a selected row carries: its id and its last news link. */
    public ContractRef getContractRef() { return new ContractRef(this); }

    /** The stock-loan data of the contract: the view of its fee rate that the SLB display setting chooses (fee or rebate rate). */
    public Object getSlbData() {
        belvalio.DisplayType type = AppContext.getInstance().getSettings().getSlbDisplayType();
        return type == null ? new feature.slb.SlbFeeRateDisplay(this) : type.createDisplay(this);
    }

    // ---- generic ticks

    private torlerel.TorleRelManager genericTicks;

    /** The generic tick subscriptions of the contract (news, auction, volatility ...), made on first use. */
    /** Whether a user asked for generic ticks of the contract. */
    public synchronized boolean hasGenericTicks() {
        return genericTicks != null;
    }

    public synchronized torlerel.TorleRelManager getGenericTicks() {
        if (genericTicks == null) {
            genericTicks = new torlerel.TorleRelManager(this);
        }
        return genericTicks;
    }

    private DeepRecord deepRecord;

    /** The deep book of the contract that every depth window shares, made on first use. */
    public synchronized DeepRecord getDeepRecord() {
        if (deepRecord == null) {
            deepRecord = new DeepRecord(this);
        }
        return deepRecord;
    }

    private feature.timesales.TimeSalesData timeSales;

    /**
     * The trades of the contract that its market data reported since the first time and sales
     * view asked, at most the row count it asked with, made on first use.
     */
    public synchronized feature.timesales.TimeSalesData getTimeSales(int maxRows) {
        if (timeSales == null) {
            timeSales = new feature.timesales.TimeSalesData(maxRows);
        }
        return timeSales;
    }

    private final Map histograms = new HashMap();

    /**
     * The volumes by price of the contract over the period, one per period and trading-hours
     * choice, made on first use.
     */
    public synchronized PriceHistogram getPriceHistogram(solleza.settings.TimePeriod period, boolean aggregated) {
        List key = Arrays.asList(new Object[] { period, Boolean.valueOf(aggregated) });
        PriceHistogram histogram = (PriceHistogram) histograms.get(key);
        if (histogram == null) {
            histogram = new PriceHistogram(this, period, aggregated);
            histograms.put(key, histogram);
        }
        return histogram;
    }

    /** The volumes by price of the contract over the period, all hours included. */
    public PriceHistogram getSeries(solleza.settings.TimePeriod period) { return getPriceHistogram(period, false); }

    /** The market depth of the contract: its deep book. */
    public DeepRecord getDepth() { return getDeepRecord(); }

    /**
     * Market data of the contract from its farm: a book update goes to the deep book; the quote
     * fields that came go into the market data, whose observers are then told.
     */
    public void onMarketData(app.marketdata.MarketData data) {
        if (data.getType() == MarketDataType.DEEP) {
            getDeepData().submit(data);
            return;
        }
        if (data.getBid() != null) {
            priceMath.setBidPrice(data.getBid().toPrice(tickSize));
        }
        if (data.getAsk() != null) {
            priceMath.setAskPrice(data.getAsk().toPrice(tickSize));
        }
        if (data.getLast() != null) {
            priceMath.setLastPrice(data.getLast().toPrice(tickSize));
            feature.timesales.TimeSalesData trades;
            synchronized (this) {
                trades = timeSales;
            }
            if (trades != null) {
                trades.add(tradeTime(data.getLastTime()), data.getLast().toPrice(tickSize),
                        data.getLastSize() == null ? 0 : data.getLastSize().intValue(), data.getMarketMaker());
            }
        }
        if (data.getBidSize() != null) {
            priceMath.setBidSize(data.getBidSize().intValue());
        }
        if (data.getAskSize() != null) {
            priceMath.setAskSize(data.getAskSize().intValue());
        }
        if (data.getLastSize() != null) {
            priceMath.setLastSize(data.getLastSize().intValue());
        }
        if (data.getOpen() != null) {
            priceMath.setOpenPrice(data.getOpen().toPrice(tickSize));
        }
        if (data.getClose() != null) {
            priceMath.setClosePrice(data.getClose().toPrice(tickSize));
        }
        if (data.getHigh() != null) {
            priceMath.setHighPrice(data.getHigh().toPrice(tickSize));
        }
        if (data.getLow() != null) {
            priceMath.setLowPrice(data.getLow().toPrice(tickSize));
        }
        if (data.getVolume() != app.marketdata.MarketData.c_unset) {
            priceMath.setVolume(data.getVolume());
        }
        priceMath.fireChanged();
    }

    /** The time (ms) of a trade reported at HHmmss of today, local time; now when none is given. */
    static long tradeTime(int hhmmss) {
        if (hhmmss < 0) {
            return System.currentTimeMillis();
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, hhmmss / 10000);
        c.set(java.util.Calendar.MINUTE, hhmmss / 100 % 100);
        c.set(java.util.Calendar.SECOND, hhmmss % 100);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Where the deep data of the contract is handed in (submit). */
    public DeepData getDeepData() { return new DeepData(); }

    public class DeepData {
        /** The deep book of the contract takes the update as one from the market data farm. */
        public void submit(app.marketdata.MarketData update) { getDeepRecord().handleDeepData(update); }
    }

    /** Whether the deep book of the contract is subscribed, so its depth comes in. */
    public synchronized boolean hasDepth() { return deepRecord != null && deepRecord.isSubscribed(); }

    /** The start of the names of the files that record the contract's data of a kind: the kind and the symbol. */
    public String getLogFilePrefix(MarketDataType type) {
        return type.name().toLowerCase() + "_" + getCode();
    }

    /** The kind of contract that the market data of the contract is routed by. */
    public InstrumentType getRouting() { return getType(); }

    /** The share of the portfolio's value that the position holds, as a percent text; null while unknown. */
    public String getPositionPercentDisplay() {
        double percent = getPositionPercent();
        return percent == Double.MAX_VALUE ? null : new java.text.DecimalFormat("0.00").format(percent) + "%";
    }

    /**
     * The value that delivering the position would take: the position's quantity times the
     * multiplier at the price; Double.MAX_VALUE while there is no price.
     */
    public double getDeliveryValue() {
        double price = getPrice();
        return PriceMath.isPriceSet(price) ? getCurrentPosition() * multiplier * price : Double.MAX_VALUE;
    }

    /** Delivery versus payment is offered for stocks and bonds. */
    public boolean supportsDvp() { return isStock() || getType() == InstrumentType.BOND; }

    /** A futures contract is delivered versus payment while it still trades (before its expiry). */
    public boolean allowsFutureDvp() { return FUTURE_CODE.equals(secType) && isTradable(); }

    /**
     * Allocations of the contract are given per account in quantities (cash and funds trade
     * fractional amounts that can not be split by a ratio of the order quantity).
     */
    public boolean allocatesPerAccount() { return isCash() || getType() == InstrumentType.FUND; }

    /** The definition of the contract as the selection actions read it. */
    public Definition getDefinition() { return new Definition(); }

    /**
     * The definition of the contract: whether it is a known contract, the position held in it
     * and the users that keep its market data subscribed.
     */
    public class Definition {
        /** A real contract with an id. */
        public boolean isValid() { return Instrument2.this.isValid() && conid != 0; }

        /** The position held in the contract; an empty one while the portfolio holds none. */
        public brabeto.ExpandRequest getPosition() {
            brabeto.ExpandRequest entry = portfolio == null ? null : portfolio.getPosition(conid);
            return entry != null ? entry : new brabeto.ExpandRequest(account, conid);
        }

        /** The users of the contract's market data. */
        public Subscription getSubscription() { return new Subscription(); }

        /** The valid exchanges of the contract, which a chart template widens. */
        public ExchangeMatches getExchangeList() { return new ExchangeMatches(); }
    }

    /** The valid exchanges of the contract, as its exchange list holds them. */
    public class ExchangeMatches {
        /** The exchange joins the valid exchanges unless it is one of them or they number maxCount already. */
        public void addMatch(String name, int maxCount) {
            List list = new ArrayList(getDestinations());
            if (name != null && name.length() > 0 && !list.contains(name) && list.size() < maxCount) {
                list.add(name);
                setExchangeList(String.join(",", list));
            }
        }
    }

    /** The users that keep the market data of the contract subscribed. */
    public class Subscription {
        /** The user keeps the data subscribed until it is removed. */
        public void add(Object user) { addListener(user); }
    }

    /** Whether the generic tick subscriptions of a layout were made for the contract. */
    public synchronized boolean isLayoutLoaded() { return genericTicks != null; }

    /** The trading state of the contract. */
    public Status getStatus() { return new Status(); }

    /** The trading state of the contract: a state other than plain trading shows in a status-filtered view. */
    public class Status {
        public boolean isVisible() { return halted || restricted || !isTradable(); }
    }

    /** The contract trades no more: it expired or was dropped. */
    public boolean isClosed() { return disposed || isExpired(); }

    /** Orders can be placed on the contract: it trades and is not restricted. */
    public boolean isOrderable() { return isTradable() && !restricted; }

    /** Rows of a contract that does not trade (a placeholder, or one that expired) are not edited. */
    public boolean isReadOnly() { return !isTradable(); }

    /** A halted market sends no prices, so nothing follows them. */
    public boolean isFrozen() { return halted; }

    /** What the contract's exchange lets an order of it carry. */
    public ExchangeInfo getExchangeInfo() { return new ExchangeInfo(); }

    /** What the contract's exchange lets an order of it carry: a typed sender sub id where the contract goes straight to its exchange (not SMART). */
    public class ExchangeInfo {
        public boolean isSenderSubIdEditable() { return exchange.length() > 0 && !isSmartRouted(); }
    }

    /** The graph settings of a combination carry the instrument itself (its legs), as its charts need them. */
    public boolean hasGraphSettings() { return isCombo(); }

    /** The option model that prices the contract, as the option columns ask it. */
    public ModelState getPriceModel() { return new ModelState(); }

    /** The option model that gives the contract's volatility: the same model as getPriceModel(). */
    public ModelState getVolatilityModel() { return new ModelState(); }

    /** Whether an option model serves the contract. */
    public class ModelState {
        /** An option whose currency's model has its rates. */
        public boolean isAvailable() {
            optionmodel.OptionModel model = getOptionModel();
            return model != null && model.isReady();
        }
    }

    private Subscriptions subscriptions;

    /** The users of the contract's greek portfolio data. */
    public synchronized Subscriptions getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new Subscriptions();
        }
        return subscriptions;
    }

    /** The users of the contract's greek portfolio data, whole and VWAP, in the order they came; the first reads the data. */
    public static class Subscriptions {
        private final Set greekPortfolioSubscribers = new LinkedHashSet();
        private final Set greekPortfolioVwapSubscribers = new LinkedHashSet();

        public Set getGreekPortfolioSubscribers() { return greekPortfolioSubscribers; }
        public Set getGreekPortfolioVwapSubscribers() { return greekPortfolioVwapSubscribers; }
    }

    /** A model portfolio: the client makes no portfolio contracts, so none is. */
    public boolean isModelPortfolio() { return false; }

    /** A VWAP portfolio: the client makes no portfolio contracts, so none is. */
    public boolean isVwapPortfolio() { return false; }

    private feature.cscreen.ScreenData screenData;

    /** The CScreen data the contract carries; null until they came. */
    public feature.cscreen.ScreenData getCScreenInfo() { return screenData; }
    public feature.cscreen.ScreenData getScreenData() { return screenData; }
    public void setScreenData(feature.cscreen.ScreenData data) { screenData = data; }

    private final AuctionListener auctionListener = new AuctionListener();

    /** Told the auction bid or ask (price or size) that a new auction quote replaces. */
    public AuctionListener getAuctionListener() { return auctionListener; }

    /** Keeps the auction bid and ask (price or size) that the last auction quote replaced, for the views that show the change. */
    public static class AuctionListener {
        private double previousBid = Double.MAX_VALUE;
        private double previousAsk = Double.MAX_VALUE;

        public void onBidChange(double previous) { previousBid = previous; }
        public void onAskChange(double previous) { previousAsk = previous; }
        public double getPreviousBid() { return previousBid; }
        public double getPreviousAsk() { return previousAsk; }
    }

    /**
     * The contract is this instrument: the same contract id where both have one, else the same
     * symbol and type; with exact also the same exchange and currency. False for no contract.
     */
    public boolean matches(elrelin.Contract contract, boolean exact) {
        if (contract == null) {
            return false;
        }
        boolean same = conid != 0 && contract.getConid() != 0 ? conid == contract.getConid()
            : symbol.equals(contract.getSymbol()) && getType() == contract.getSecType();
        return same && (!exact || exchange.equals(nonNull(contract.getExchange())) && currency.equals(nonNull(contract.getCurrency())));
    }

    /** What a buy of the contract buys: its symbol (the base currency of a currency pair). */
    public String getBuyLabel() { return symbol; }

    /** What a sell of the contract sells: its symbol (the base currency of a currency pair). */
    public String getSellLabel() { return symbol; }

    /** A candidate for a CBOE delta-neutral order: a combination listed at CBOE that has a hedge (stock) leg. */
    public boolean isCboeDnCandidate() {
        return isCombo() && "CBOE".equals(exchange) && comboInfo != null && comboInfo.getHedgeLegIndex() >= 0;
    }

    /** Auction data come for contracts of the extended auction type. */
    public boolean isAuctionEligible() { return getType() == InstrumentType.EXTENDED_AUCTION; }

    /** The number of units one unit of the contract's reported volume stands for: its lot size (100 where volume comes in round lots). */
    public int getVolumeMultiplier() { return lotSize; }

    /** The step of the percent editors of the contract's position, in hundredths of a percent: a tenth of a percent. */
    public int getPercentStep() { return 10; }

    /** The local symbol as the blotter shows it beside the symbol; null where the contract has none. */
    public String getSymbolText() { return localSymbol.length() > 0 ? localSymbol : null; }

    /** The feed the contract's market data comes from, which a chart of it asks again. */
    public DataSource getDataType() { return dataSource; }

    /** The time zone the contract's chart shows its times in: the session's own, as no exchange zone is known. */
    public String getTimeZone() { return java.util.TimeZone.getDefault().getID(); }

    /** The market data of the contract, whose fields a refresh sets. */
    static PriceMath stateOf(Instrument2 instrument) { return instrument.priceMath; }

    /** Reloads the contract's definition for a refresh task. */
    static Refresher getRefresher(Instrument2 instrument) { return instrument.new Refresher(); }

    /** Reloads the contract's definition; the listener hears of the contract once it came. */
    public class Refresher {
        public void refresh(trader.common.data.DataListener listener) { requestDetails(listener); }
    }

    private QuoteProvider quoteProvider;

    /** The quotes of the contract as its rows get them; made on first use. */
    public synchronized QuoteProvider getQuoteProvider() {
        if (quoteProvider == null) {
            quoteProvider = new QuoteProvider(this);
        }
        return quoteProvider;
    }

    /** The check that a load of the contract (see TimedSubscriber) came in time; null while none runs. */
    jutils.thread.TypeTask loadCheckTask;

    /** Tells callbacks that the contract's definition is loaded. */
    public LoadNotifier getLoadNotifier() { return new LoadNotifier(); }

    public class LoadNotifier {
        /** The callback hears of the contract once its definition came (at once for one the session knows), or of the reason it did not. */
        public void addCallback(trader.common.data.PositionCallback callback) { requestDetails(callback); }
    }

    /** The pages of the session as they show the contract. */
    public Pages getPage() { return new Pages(); }

    public class Pages {
        /** Each page draws its rows of the contract again. */
        public void repaintPage() {
            java.util.List pages = new java.util.ArrayList(getContext().getOrderDataList());
            for (int i = 0; i < pages.size(); i++) {
                OrderData page = (OrderData) pages.get(i);
                for (int row = 0; row < page.getRowCount(); row++) {
                    RowType rowType = page.getRowAt(row);
                    if (rowType != null && rowType.getOrder() == Instrument2.this) {
                        page.fireTableRowsUpdated(row, row);
                    }
                }
            }
        }
    }

    /** Runs while a request for quote of the contract waits for its answer; null otherwise. */
    jutils.DelayTimer rfqTimer;

    /**
     * The request for quote timed out: the bid and ask that answered it no longer stand, and
     * the views are told.
     */
    void onRfqTimeout() {
        priceMath.setBidPrice(PriceMath.NO_PRICE);
        priceMath.setAskPrice(PriceMath.NO_PRICE);
        priceMath.fireChanged();
    }

    /**
     * Asks the session for the contract's definition; the callback gets the contract once it is
     * known, and a PositionCallback also the reason where it is not (others see it logged).
     */
    public void requestDetails(final trader.common.data.DataListener callback) {
        PositionCallback answer = callback instanceof PositionCallback ? (PositionCallback) callback : new PositionCallback() {
            public void onResponse(Instrument2 instrument) {
                callback.onResponse(instrument);
            }

            public void onError(String reason) {
                jutils.AdjustmentSettings.warn(reason);
            }
        };
        getContext().getSecDefProcessor().requestDetails(conid, getType(), answer);
    }

    /**
     * The contract as a security definition holds it: its id, names, type and terms, made anew
     * from the instrument's fields; its contract key is its id.
     */
    public elrelin.Contract getSecurityContract() {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setLocalSymbol(localSymbol);
        contract.setSecType(getType());
        contract.setExchange(exchange);
        contract.setCurrency(currency);
        contract.setMaturityDate(expiry);
        contract.setRight(right.length() > 0 ? right.charAt(0) : 0);
        contract.setStrike(strike);
        contract.setMultiplier(String.valueOf(multiplier));
        contract.setDescription(description);
        contract.setField(elrelin.Contract.CONTRACT_KEY, String.valueOf(conid));
        return contract;
    }

    // ---- combinations

    /** The definition of a combination: its legs; null for a single contract. */
    public OrderOptions getComboDefinition() { return comboInfo; }

    /**
     * The combination a leg contract was opened from; for a single stock option, the one its
     * delta-neutral order makes: the option and its hedge, the underlying stock, sold against a call
     * and bought against a put; null for other contracts.
     */
    public OrderOptions getDefaultCombo() {
        if (isComposite() || !OPTION_CODE.equals(secType)) {
            return isComposite() ? parent.getComboDefinition() : null;
        }
        if (defaultCombo == null) {
            elrelin.Contract option = getSecurityContract();
            // a leg shows an option's price, its strike, as a security definition's 6496 gives it
            option.setField(elrelin.Contract.PRICE, String.valueOf(strike));
            elrelin.Contract stock = underlying != null ? underlying.getSecurityContract() : new elrelin.Contract();
            if (underlying == null) {
                stock.setSymbol(symbol);
                stock.setDescription(symbol);
                stock.setSecType(InstrumentType.STOCK);
                stock.setExchange(exchange);
                stock.setCurrency(currency);
            }
            defaultCombo = new OrderOptions();
            defaultCombo.addLeg(1, '1', option);
            defaultCombo.addLeg(1, right.startsWith("C") ? '2' : '1', stock);
        }
        return defaultCombo;
    }

    /**
     * The ratio of a delta-neutral combination: the ratios of its other legs over that of its
     * hedge (stock) leg, reduced; 1:1 without legs or without a hedge leg.
     */
    public Ratio getRatio() {
        OrderOptions legs = getComboDefinition() != null ? getComboDefinition() : getDefaultCombo();
        int hedge = legs == null ? -1 : legs.getHedgeLegIndex();
        if (hedge < 0) {
            return new Ratio(1, 1);
        }
        int others = 0;
        for (int i = 0; i < legs.getLegCount(); i++) {
            if (i != hedge) {
                others += legs.getLeg(i).getRatio();
            }
        }
        return new Ratio(others, legs.getLeg(hedge).getRatio());
    }

    /** A ratio of whole numbers, kept reduced. */
    public static class Ratio {
        private final int numerator;
        private final int denominator;

        public Ratio(int numerator, int denominator) {
            int gcd = gcd(Math.abs(numerator), Math.abs(denominator));
            this.numerator = gcd == 0 ? numerator : numerator / gcd;
            this.denominator = gcd == 0 ? denominator : denominator / gcd;
        }

        private static int gcd(int a, int b) { return b == 0 ? a : gcd(b, a % b); }

        public int getNumerator() { return numerator; }
        public int getDenominator() { return denominator; }
    }

    /** The legs of the combination with its last bid and ask (quote type 0: the combination's own market), as its chart shows them. */
    public jalrorio.ComboMatrixData getComboData() {
        List legs = new ArrayList();
        if (comboInfo != null) {
            for (int i = 0; i < comboInfo.getLegCount(); i++) {
                legs.add(comboInfo.getLeg(i));
            }
        }
        jalrorio.ComboLegs comboLegs = comboInfo == null ? new jalrorio.ComboLegs()
            : new jalrorio.ComboLegs(comboInfo.getName(), comboInfo.getType(), legs);
        return new jalrorio.ComboMatrixData(comboLegs, new jfix.LastQuote(0, priceMath.getBid(), priceMath.getAsk()));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public String toString() {
        return describe(this);
    }

    /** The symbol label: the contract's symbol. */
    public String getLabelA() { return getSymbol(); }

    /** The description label: the contract's description. */
    public String getLabelB() { return getDescription(); }
}
