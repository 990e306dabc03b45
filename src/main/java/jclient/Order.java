package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ji18n.Language;

import syvivio.OrderTypes;


/**
 * One order of the client: what is traded (instrument), how (side, quantity, order type, prices,
 * time in force, destination) and for whom (account), with its life cycle (status, fills) and its
 * place in a group (parent and children such as attached or bracket orders). Observers are told of
 * every change through fireChanged.
 * <p>
 * Sides follow the FIX codes: '1' buy, '2' sell, '5' sell short. Statuses follow the FIX order
 * status codes: '0' new, '1' partly filled, '2' filled, '4' cancelled, '6' pending cancel, '8'
 * rejected, 'A' pending new; an order not yet sent has status NOT_SENT.
 */
public class Order {

    public static final char BUY = '1';
    public static final char SELL = '2';
    public static final char SELL_SHORT = '5';

    public static final char NOT_SENT = ' ';
    public static final char NEW = '0';
    public static final char PARTIALLY_FILLED = '1';
    public static final char FILLED = '2';
    public static final char CANCELLED = '4';
    public static final char PENDING_CANCEL = '6';
    public static final char REJECTED = '8';
    public static final char PENDING_NEW = 'A';

    /** Time in force: day (FIX code). */
    public static final char DAY = '0';

    /** Time in force: good till cancelled (FIX code). */
    public static final char GTC = '1';

    /** Stands where no order is chosen. */
    public static final Order NONE = new Order();

    /** An order without content, for forms that start empty. */
    public static final Order EMPTY = new Order();

    private static long nextId = 1;

    private final long orderId;
    private Instrument2 instrument = Instrument2.NONE;
    private String account = "";
    private char side = BUY;
    private int quantity;
    private int displayQuantity;
    private OrderTypes orderType = OrderTypes.LIMIT;
    private double limitPrice = Double.MAX_VALUE;
    private double auxPrice = Double.MAX_VALUE;
    private double triggerPrice = Double.MAX_VALUE;
    private double trailingAmount = Double.MAX_VALUE;
    private char tif = DAY;
    private String destination = "";
    private String orderRef;
    private char status = NOT_SENT;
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

    public Order() {
        synchronized (Order.class) {
            this.orderId = nextId++;
        }
    }

    public Order(Instrument2 instrument) {
        this();
        setInstrument(instrument);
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
        orderType = other.orderType;
        limitPrice = other.limitPrice;
        auxPrice = other.auxPrice;
        triggerPrice = other.triggerPrice;
        trailingAmount = other.trailingAmount;
        tif = other.tif;
        subAccount = other.subAccount;
        faProfile = other.faProfile;
        offsetAmount = other.offsetAmount;
        destination = other.destination;
        orderRef = other.orderRef;
        transmit = other.transmit;
        shortSaleSlot = other.shortSaleSlot;
        changed = true;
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

    public long getOrderId() { return orderId; }
    public Long getId() { return Long.valueOf(orderId); }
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

    public OrderTypes getOrderType() { return orderType; }
    public OrderTypes getType() { return orderType; }
    public void setType(OrderTypes type) { orderType = type; changed = true; }
    public void setOrderType(OrderTypes type) { setType(type); }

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
        return orderType != null && orderType.hasLimitPrice() ? limitPrice : auxPrice;
    }

    /** Sets the price that counts for the order, as getPrice reads it. */
    public void setPrice(double price) {
        if (orderType != null && orderType.hasLimitPrice()) {
            setLimitPrice(price);
        } else {
            setAuxPrice(price);
        }
    }

    public char getTif() { return tif; }

    /** A volatility order: its price follows the option's volatility. */
    public boolean isVolatilityOrder() { return orderType == OrderTypes.VOL; }
    public boolean isVolOrder() { return isVolatilityOrder(); }

    /** A directed order goes to the exchange it names instead of through smart routing. */
    public boolean isDirected() { return destination.length() > 0 && !"SMART".equals(destination); }
    public void setTif(char tif) { this.tif = tif; changed = true; }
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
        if (orderType != null) {
            sb.append(' ').append(orderType);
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
    public OrderTypes getOrderKind() { return orderType; }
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

    public char getStatus() { return status; }

    public void setState(char status) {
        this.status = status;
        fireChanged();
    }

    /** The status as the user reads it; a code the client does not know shows as itself. */
    public String getStatusText() {
        switch (status) {
            case NOT_SENT: return Language.get("Not_Transmitted");
            case NEW: return Language.get("Submitted");
            case PARTIALLY_FILLED: return Language.get("Partially_Filled");
            case FILLED: return Language.get("Filled");
            case CANCELLED: return Language.get("Cancelled");
            case PENDING_CANCEL: return Language.get("Pending_Cancel");
            case REJECTED: return Language.get("Rejected");
            case PENDING_NEW: return Language.get("Pending_Submit");
            default: return String.valueOf(status);
        }
    }

    public boolean isTransmit() { return transmit; }
    public void setTransmit(boolean transmit) { this.transmit = transmit; }
    public void setNeedsTransmit(boolean transmit) { this.transmit = transmit; }

    /** Sent to the server at least once. */
    public boolean isSubmitted() { return status != NOT_SENT; }
    public boolean isTransmitted() { return isSubmitted(); }
    public boolean isPending() { return status == PENDING_NEW || status == PENDING_CANCEL; }
    public boolean isSubmitPending() { return status == PENDING_NEW; }
    public boolean isCancelPending() { return status == PENDING_CANCEL; }
    public boolean isCancelled() { return status == CANCELLED; }
    public boolean isFilled() { return status == FILLED; }

    /** Filled, cancelled or rejected: nothing more will happen to it. */
    public boolean isDone() { return status == FILLED || status == CANCELLED || status == REJECTED; }
    public boolean isCompleted() { return isDone(); }
    public boolean isComplete() { return isDone(); }
    public boolean isFinished() { return isDone(); }

    /** Sent and not done: it can still fill. */
    public boolean isWorking() { return isSubmitted() && !isDone(); }
    public boolean isActive() { return isWorking(); }
    public boolean isOpen() { return isWorking(); }

    /** Not yet done and not locked: the user can still change it. */
    public boolean isModifiable() { return !isDone() && !locked && !isPending(); }

    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public boolean isReadOnly() { return locked || isDone(); }

    public int getFilled() { return filled; }
    public int getFilledQuantity() { return filled; }
    public int getRemaining() { return Math.max(0, quantity - filled); }
    public int getRemainingQuantity() { return getRemaining(); }
    public double getAvgFillPrice() { return avgFillPrice; }
    public boolean hasFill() { return filled > 0; }

    /**
     * Adds a fill: the average fill price takes the new shares in, and the status becomes
     * filled or partly filled.
     */
    public void addFill(int shares, double price) {
        if (shares <= 0) {
            return;
        }
        double total = (filled == 0 ? 0 : avgFillPrice * filled) + price * shares;
        filled += shares;
        avgFillPrice = total / filled;
        status = filled >= quantity ? FILLED : PARTIALLY_FILLED;
        fireChanged();
    }

    /** Sets the filled size as a report gives it; the status follows. */
    public void updateFill(int filledQuantity, int remaining) {
        filled = filledQuantity;
        if (remaining == 0 && filledQuantity > 0) {
            status = FILLED;
        } else if (filledQuantity > 0) {
            status = PARTIALLY_FILLED;
        }
        fireChanged();
    }

    public void addFilled(int shares) {
        updateFill(filled + shares, Math.max(0, quantity - filled - shares));
    }

    public boolean isChanged() { return changed; }
    public void setChanged(boolean changed) { this.changed = changed; }
    public void markDirty() { changed = true; }
    public boolean isRecovering() { return recovering; }
    public void setRecovering(boolean recovering) { this.recovering = recovering; }
    public void setResubmitted(boolean resubmitted) { this.resubmitted = resubmitted; }
    public boolean isResubmitted() { return resubmitted; }

    /** The order that replaces this one once it is modified. */
    public Order getReplacement() { return replacement; }
    public void setReplacement(Order replacement) { this.replacement = replacement; }

    // ---- group

    public Order getParent() { return parent; }
    public Order getParentOrder() { return parent; }
    public boolean isChild() { return parent != null; }
    public boolean isChildOrder() { return isChild(); }
    public boolean isAttached() { return isChild(); }
    /**
     * The order this one is linked to without being its child, such as the order a linked order
     * follows; null when there is none.
     */
    public Order getLinkedParent() { return linkedParent; }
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

    public AppContext getContext() { return instrument.getContext(); }

    // ---- observers

    public void addObserver(Observer observer) { observers.addObserver(observer); }
    public void removeObserver(Observer observer) { observers.deleteObserver(observer); }
    public void addOrderObserver(Observer observer) { addObserver(observer); }
    public void removeOrderObserver(Observer observer) { removeObserver(observer); }
    public void register(Observer observer) { addObserver(observer); }
    public void attach(Observer observer) { addObserver(observer); }
    public void detach(Observer observer) { removeObserver(observer); }

    /** Tells every observer that the order changed, with the order as argument. */
    public void fireChanged() {
        observers.changed();
        observers.notifyObservers(this);
    }

    public void notifyChanged() { fireChanged(); }
    public void fireUpdated() { fireChanged(); }
    public void refresh() { fireChanged(); }

    /** Shows the order again in every view: its observers are told. */
    public void reload() { fireChanged(); }

    /** Observable whose change mark the order sets before telling its observers. */
    private static class ChangeNotifier extends Observable {
        void changed() {
            setChanged();
        }
    }

    /** Observers of the order and its children, for diagnostics. */
    public int countObservers() {
        int count = observers.countObservers();
        for (Iterator it = children.iterator(); it.hasNext(); ) {
            count += ((Order) it.next()).countObservers();
        }
        return count;
    }

    public String toString() {
        return "Order[" + orderId + " " + describe(true) + " status=" + status + "]";
    }
}
