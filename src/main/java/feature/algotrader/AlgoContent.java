/*
 * Holds the settings and run-time state of one algorithmic trading job. The state covers the order
 * template in an OrderCreator, the size and timing limits, the entry conditions, fill totals,
 * status, and an optional link to a blotter order. It also serves as a blotter row:
 * getFixOrderState maps the numeric status to a FixOrderState, and getRemainingSize and formatSize
 * supply the size columns. initialize replaces any null component, rebinds the conditions, and
 * then either waits for the linked blotter order or requests the contract. queryState and
 * refreshView load the contracts the moving-average conditions use and start market-data updates.
 * addFill, removeFill and setFilledSize keep the filled size and the filled amount consistent, so
 * their quotient is the average fill price.
 */
package feature.algotrader;

import feature.algotrader.conditions.MovingAverageComparisonCondition;
import feature.algotrader.conditions.NewsCondition;
import feature.algotrader.conditions.PriceRangeCondition;

import javax.swing.SwingUtilities;

import norrivio.attribs.Clearing;
import norrivio.attribs.TradingToolId;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MarketDataSubscription;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.ShortSaleSlot;

import jfa.allocations.AllocationParams;

import jfix.ConidExchangePair;
import jfix.ExchangePairList;
import jfix.FixOrderState;
import jfix.OrderCodes;
import jfix.TrailingKey;

import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import belvalio.AbstractContent;

import veldaren.OrderTicket;

import jutils.Log;
import jutils.TimeUtil;

import trader.common.RowFilter;
import trader.common.data.table.DataRow;
import trader.common.data.table.OrderRecord;
import trader.common.tag.Tags;
import trader.order.OrderSource2;
import trader.order.allocation.AllocationContext;
import trader.tab.Page;
import trader.tab.TabFrame;

public class AlgoContent extends AbstractContent implements OrderRecord, RowFilter, java.util.Observer {

    public static final double EPSILON = .000001;

    /**
     * Values kept in m_comparison; new content starts with DEFAULT_COMPARISON.
     */
    public static final int DEFAULT_COMPARISON = 1;
    public static final int ALTERNATE_COMPARISON = 2;

    /**
     * Each instance takes fresh ids from TradingToolId when it is constructed; every log line is
     * prefixed with m_tradingToolId.
     */
    private long m_tradingToolId = TradingToolId.newId();
    private long m_tradingToolIocId = TradingToolId.newIocId();
    /**
     * Transient, so it is not part of Java serialization; setContract restores it, and getContract
     * hands out Instrument2.NULL in place of null.
     */
    private transient Instrument2 contract;
    private transient AllocationContext faData;

    /**
     * The non-transient key of the contract, kept so the contract can be requested again in
     * initialize. A null key or a conid of 0 makes isInvalid true.
     */
    private ConidExchangePair m_conidExchangePair;

    private OrderCreator m_oc = new OrderCreator(OrderSource2.ALGO_TRADER);
    /**
     * Integer.MAX_VALUE means not set: getRemainingSize keeps it as is, and formatSize turns it
     * into null.
     */
    private int m_totalSize = Integer.MAX_VALUE;
    private int m_orderSize = Integer.MAX_VALUE;
    private int m_offerSizeLimit = Integer.MAX_VALUE;
    private int m_timeUnitsBetweenOrders = Integer.MAX_VALUE;
    /**
     * getTimeBetweenOrders multiplies the unit count by this duration.
     */
    private long m_timeUnitDuration = TimeUnit.MINUTES.durationInMillis();
    /**
     * Long.MAX_VALUE is the not-set value for this and the other time fields.
     */
    private long m_startTime = Long.MAX_VALUE;
    private long m_stopTime = Long.MAX_VALUE;
    private boolean m_waitForFill;
    private boolean m_outsideRth;
    private boolean m_randomizeTime20;
    private boolean m_randomizeSize55;
    private boolean m_giveUp;
    private boolean m_catchUp;
    private String m_accountForNonFA;
    private String m_userName;
    private Clearing m_clearing;
    private String m_clearingAccount;

    private int m_comparison = DEFAULT_COMPARISON;
    private ArAlgoPrice m_algoPrices = new ArAlgoPrice();

    private PriceRangeCondition m_priceRangeCondition = new PriceRangeCondition(this);
    private NewsCondition m_newsCondition = new NewsCondition(this);
    private DoubleLimitCondition m_volatilityCondition = new DoubleLimitCondition();
    private DoubleLimitCondition m_deltaCondition = new DoubleLimitCondition();
    private DoubleLimitCondition m_positionCondition = new DoubleLimitCondition();
    private MovingAveragesCondition m_priceCondition = new MovingAveragesCondition();
    private MovingAveragesCondition m_otherPriceCondition = new MovingAveragesCondition();
    private MovingAverageComparisonCondition m_maComparisonCondition = new MovingAverageComparisonCondition();

    /**
     * Status codes as getFixOrderState reads them: 0 pending, 1 working, 2 stopped, 3 done.
     */
    private int m_status = 0;
    private String m_statusMessage = Tags.INACTIVE.toString();
    /**
     * Filled size and the summed fill amounts; addFill treats its price argument as the total
     * amount of a fill, so getAverageFilledPrice divides the two.
     */
    private int m_filledSize;
    private double m_filledAmount;
    private long m_lastOrderTime = Long.MAX_VALUE;
    private long m_nextOrderTime;
    private long m_lastOrderFilledTime = Long.MAX_VALUE;
    private long m_pauseTime = Long.MAX_VALUE;
    private int m_deactivationSize;
    private int m_deactivatedCumFill;
    private int m_deactivatedNumOrders;
    private int m_deactivatedOrderSize = Integer.MAX_VALUE;
    /**
     * Starts true, and resetFillState sets it back to true.
     */
    private boolean m_isDeactivated = true;
    /**
     * Changed only through incrementPendingOrders, decrementPendingOrders and resetFillState.
     */
    private int m_numPendingOrders;
    private double m_position;
    /**
     * Refreshed by update() from the observed blotter order; Double.MAX_VALUE means no price has
     * arrived yet.
     */
    private transient double blotterPrice = Double.MAX_VALUE;
    /**
     * Long.MAX_VALUE means no blotter order is linked; initialize chooses between listening for
     * that order and loading the contract based on this.
     */
    private long m_blotterOrderId = Long.MAX_VALUE;
    private TrailingKey m_trailingKey;
    /**
     * Quantity already confirmed by tryShortSale; a later short order needs confirmation only for
     * sizes beyond it.
     */
    private transient int shortSaleSize;
    /** The price of the latest fill; Double.MAX_VALUE before the first. */
    private transient double lastTradePrice = Double.MAX_VALUE;

    public long getTradingToolId() {
        return m_tradingToolId;
    }

    public long getTradingToolIocId() {
        return m_tradingToolIocId;
    }

    public Instrument2 getContract() {
        if (!Instrument2.isNull(contract)) {
            return contract;
        }
        return Instrument2.NULL;
    }

    public OrderCreator getOrderCreator() {
        return m_oc;
    }

    public int getTotalSize() {
        return m_totalSize;
    }

    public int getOrderSize() {
        return m_orderSize;
    }

    public int getOfferSizeLimit() {
        return m_offerSizeLimit;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public long getStopTime() {
        return m_stopTime;
    }

    public int getTimeUnitsBetweenOrders() {
        return m_timeUnitsBetweenOrders;
    }

    public long getTimeUnitDuration() {
        return m_timeUnitDuration;
    }

    /**
     * The int is widened to long before the multiplication, so the result cannot overflow int.
     * Example: 5 units of a 60000 ms duration give 300000 ms.
     */
    public long getTimeBetweenOrders() {
        return m_timeUnitsBetweenOrders * m_timeUnitDuration;
    }

    public boolean isWaitForFill() {
        return m_waitForFill;
    }

    public boolean isGiveUp() {
        return m_giveUp;
    }

    public boolean isCatchUp() {
        return m_catchUp;
    }

    public boolean isOutsideRth() {
        return m_outsideRth;
    }

    public boolean isRandomizeTime20() {
        return m_randomizeTime20;
    }

    public boolean isRandomizeSize55() {
        return m_randomizeSize55;
    }

    public String getUserName() {
        return m_userName;
    }

    String getAccountForNonFA() {
        return m_accountForNonFA;
    }

    public Clearing getClearing() {
        return m_clearing;
    }

    public String getClearingAccount() {
        return m_clearingAccount;
    }

    public AllocationContext getFaData() {
        return faData;
    }

    /** Whether the algo trades for a group of accounts: its allocation names a group. */
    public boolean isGroup() {
        return faData != null && faData.getGroup() != null;
    }

    public int getComparison() {
        return m_comparison;
    }

    public ArAlgoPrice getAlgoPrices() {
        return m_algoPrices;
    }

    public PriceRangeCondition getPriceRangeCondition() {
        return m_priceRangeCondition;
    }

    public NewsCondition getNewsCondition() {
        return m_newsCondition;
    }

    public DoubleLimitCondition getVolatilityCondition() {
        return m_volatilityCondition;
    }

    public DoubleLimitCondition getDeltaCondition() {
        return m_deltaCondition;
    }

    public DoubleLimitCondition getPositionCondition() {
        return m_positionCondition;
    }

    public MovingAveragesCondition getPriceCondition() {
        return m_priceCondition;
    }

    public MovingAveragesCondition getOtherPriceCondition() {
        return m_otherPriceCondition;
    }

    public MovingAverageComparisonCondition getMaComparisonCondition() {
        return m_maComparisonCondition;
    }

    public int getStatus() {
        return m_status;
    }

    public String getStatusMessage() {
        return m_statusMessage;
    }

    public long getLastOrderTime() {
        return m_lastOrderTime;
    }

    public long getNextOrderTime() {
        return m_nextOrderTime;
    }

    public long getLastOrderFilledTime() {
        return m_lastOrderFilledTime;
    }

    public int getFilledSize() {
        return m_filledSize;
    }

    /**
     * The division is done in double, so with no fills 0.0 / 0 gives NaN rather than throwing.
     */
    public double getAverageFilledPrice() {
        return m_filledAmount / m_filledSize;
    }

    public boolean isDeactivated() {
        return m_isDeactivated;
    }

    public long getPauseTime() {
        return m_pauseTime;
    }
    
    public int getDeactivationSize() {
        return m_deactivationSize;
    }

    public int getDeactivatedCumFill() {
        return m_deactivatedCumFill;
    }

    public int getDeactivatedNumOrders() {
        return m_deactivatedNumOrders;
    }

    public int getDeactivatedOrderSize() {
        return m_deactivatedOrderSize;
    }

    public int getExchangePairId() {
        // 0 when no contract key is held, for example after invalidate.
        return m_conidExchangePair == null ? 0 : m_conidExchangePair.getConid();
    }

    public int getNumPendingOrders() {
        return m_numPendingOrders;
    }

    public double getPosition() {
        return m_position;
    }
    
    public double getBlotterPrice() {
        return blotterPrice;
    }
    
    public long getBlotterOrderId() {
        return m_blotterOrderId;
    }

    /**
     * The blotter order this content works changed (AlgoTab attaches the content to it): its
     * current price becomes the blotter price. Other orders are ignored.
     */
    public void update(java.util.Observable source, Object arg) {
        if (arg instanceof Order && ((Order) arg).getOrderId() == m_blotterOrderId) {
            blotterPrice = ((Order) arg).getPrice();
        }
    }

    public TrailingKey getTrailingKey() {
        return m_trailingKey;
    }

    public int getShortSaleSize() {
        return shortSaleSize;
    }

    public void setTotalSize(int input) {
        m_totalSize = input;
    }

    public void setOrderSize(int input) {
        m_orderSize = input;
    }

    public void setOfferSizeLimit(int input) {
        m_offerSizeLimit = input;
    }

    public void setStartTime(long input) {
        m_startTime = input;
    }

    public void setStopTime(long input) {
        m_stopTime = input;
    }

    public void setTimeUnitsBetweenOrders(int input) {
        m_timeUnitsBetweenOrders = input;
    }

    public void setTimeUnitDuration(long input) {
        m_timeUnitDuration = input;
    }

    public void setWaitForFill(boolean input) {
        m_waitForFill = input;
    }

    public void setGiveUp(boolean input) {
        m_giveUp = input;
    }

    public void setCatchUp(boolean input) {
        m_catchUp = input;
    }

    public void setOutsideRth(boolean input) {
        m_outsideRth = input;
    }

    public void setRandomizeTime20(boolean input) {
        m_randomizeTime20 = input;
    }

    public void setRandomizeSize55(boolean input) {
        m_randomizeSize55 = input;
    }

    public void setUserName(String input) {
        m_userName = input;
    }

    void setAccountForNonFA(String input) {
        m_accountForNonFA = input;
    }

    public void setClearing(Clearing input) {
        m_clearing = input;
    }

    public void setClearingAccount(String input) {
        m_clearingAccount = input;
    }

    public void setFaData(AllocationContext input) {
        faData = input;
    }

    public void setComparison(int input) {
        m_comparison = input;
    }

    public void setStatus(int input) {
        m_status = input;
    }

    public void setStatusMessage(String input) {
        m_statusMessage = input;
    }

    public void setLastOrderTime(long input) {
        m_lastOrderTime = input;
    }

    public void setNextOrderTime(long input) {
        m_nextOrderTime = input;
    }

    public void setLastOrderFilledTime(long input) {
        m_lastOrderFilledTime = input;
    }

    public void setPauseTime(long input) {
        m_pauseTime = input;
    }
    
    public void setDeactivationSize(int input) {
        m_deactivationSize = input;
    }

    public void setDeactivatedCumFill(int input) {
        m_deactivatedCumFill = input;
    }

    public void setDeactivatedNumOrders(int input) {
        m_deactivatedNumOrders = input;
    }

    public void setDeactivatedOrderSize(int input) {
        m_deactivatedOrderSize = input;
    }

    public void setDeactivated(boolean input) {
        m_isDeactivated = input;
    }

    public void setPosition(double input) {
        m_position = input;
    }
    
    public void setBlotterPrice(double input) {
        this.blotterPrice = input;
    }
    
    public void setBlotterOrderId(long blotterOrderId) {
        this.m_blotterOrderId = blotterOrderId;
    }

    public void setOrderCreator(OrderCreator oc) {
        m_oc = oc;
    }

    public void setTrailingKey(TrailingKey trailingKey) {
        m_trailingKey = trailingKey;
    }

    public void setShortSaleSize(int shortSaleSize) {
        this.shortSaleSize = shortSaleSize;
    }

    /**
     * Uses the private constructor and then copies flag defaults from the trader's AlgoConfig
     * settings.
     */
    public static AlgoContent createDefault() {
        AlgoContent content = new AlgoContent();
        content.loadDefaults();
        return content;
    }

    /**
     * Sets the default order type and seeds one blank AlgoPrice, so the price list starts with
     * exactly one entry.
     */
    private AlgoContent() {
        m_oc.setOrderType(OrderTypes.DEFAULT);
        m_algoPrices.add(new AlgoPrice());
    }

    /**
     * Only five flags come from the config; giveUp keeps its false default.
     */
    private void loadDefaults() {
        AlgoConfig algoConfig = AppContext.instance().getSettings().getTraderSettings().getAlgoConfig();
        m_waitForFill = algoConfig.isWaitForFill();
        m_catchUp = algoConfig.isCatchUp();
        m_outsideRth = algoConfig.isOutsideRth();
        m_randomizeTime20 = algoConfig.isRandomizeTime20();
        m_randomizeSize55 = algoConfig.isRandomizeSize55();
    }

    /**
     * Builds content from an existing blotter order. It records that order's id, so initialize
     * will listen for the order's events. The account comes from the allocation params when
     * present, otherwise from the order.
     */
    public AlgoContent(Order o) {
        m_totalSize = o.getTotalSize();
        m_oc.setSide(o.getSide());
        m_blotterOrderId = o.getOrderId();
        m_accountForNonFA = o.getAllocationParams() != null ? o.getAllocationParams().getAccountName()
                : o.getAccount();

        m_oc.setOrderType(o.getOrderType());
        // Exactly one price is seeded. It is an absolute price equal to the order's limit when the
        // order type has a limit and the limit is set (not Double.MAX_VALUE); otherwise it is a
        // blank AlgoPrice.
        if (o.getOrderType().hasLimitPrice()) {
            if (o.getLimitPrice() != Double.MAX_VALUE) {
                m_algoPrices.add(new AlgoPrice(PriceType.ABSOLUTE, o.getLimitPrice(), 0, 0));
            } else {
                m_algoPrices.add(new AlgoPrice());
            }
        } else {
            m_algoPrices.add(new AlgoPrice());
        }
        setContract(o.getContract());
    }

    /**
     * Adopts a filled-in order ticket. The total size comes from the ticket's size, and the
     * account comes from its allocation params or else its route target.
     */
    public void setContractAndOrder(Instrument2 contract, OrderCreator oc) {
        m_totalSize = oc.getSize();
        m_accountForNonFA = oc.getAllocationParams() != null ? oc.getAllocationParams().getAccountName()
                : oc.getRouteTarget();
        m_oc = oc;
        // The price list is replaced only when the order kind has a limit and the limit offset is
        // set; in that case the offset becomes a single absolute price. Otherwise the existing
        // prices are kept.
        if (oc.getOrderKindValue().hasLimitPrice()) {
            if (oc.getLmtOffset() != Double.MAX_VALUE) {
                m_algoPrices.clear();
                m_algoPrices.add(new AlgoPrice(PriceType.ABSOLUTE, oc.getLmtOffset(), 0, 0));
            }
        }
        setContract(contract);
    }

    /* Sets the transient contract, using the null instrument when none is given. */
    public void setContract(Instrument2 contract) {
        this.contract = Instrument2.isNull(contract) ? Instrument2.NULL : contract;
        // Copies the contract's key so that isInvalid, getExchangePairId and a later initialize
        // follow the new contract.
        m_conidExchangePair = this.contract.getConidExchangePair();
    }

    /**
     * Returns the job to its pre-run state. It also drops the blotter link, so the next initialize
     * loads the contract instead of waiting on an order. m_nextOrderTime becomes Long.MAX_VALUE,
     * so updateNextOrderTime will then set it to the current time.
     */
    void resetFillState() {
        m_filledSize = 0;
        m_filledAmount = 0;
        lastTradePrice = Double.MAX_VALUE;
        m_lastOrderTime = Long.MAX_VALUE;
        m_nextOrderTime = Long.MAX_VALUE;
        m_pauseTime = Long.MAX_VALUE;
        m_deactivationSize = 0;
        m_deactivatedCumFill = 0;
        m_deactivatedNumOrders = 0;
        m_deactivatedOrderSize = Integer.MAX_VALUE;
        m_isDeactivated = true;
        m_numPendingOrders = 0;
        m_blotterOrderId = Long.MAX_VALUE;
        blotterPrice = Double.MAX_VALUE;
        shortSaleSize = 0;
    }

    /**
     * Subtracts a fill recorded by addFill with the same arguments; lastTradePrice is not rolled
     * back.
     */
    public void removeFill(int size, double price) {
        m_filledSize -= size;
        m_filledAmount -= price;
    }

    /**
     * price is the fill's total amount. Example: size 100 and price 2550 add 2550 to the amount
     * and set lastTradePrice to 25.5. A size of zero or less updates the totals but leaves
     * lastTradePrice unchanged.
     */
    public void addFill(int size, double price) {
        m_filledSize += size;
        m_filledAmount += price;
        if (size > 0) {
            lastTradePrice = price / size;
        }
    }

    /** The price of the algo's latest fill: its amount over its size. */
    public double getMyLastTradePrice() {
        return lastTradePrice;
    }

    public void incrementPendingOrders() {
        m_numPendingOrders++;
    }

    public void decrementPendingOrders() {
        m_numPendingOrders--;
    }

    /**
     * A total of 0 or less never counts as fully filled. With the unset total of
     * Integer.MAX_VALUE, the filled size would have to reach that value.
     */
    public boolean isFullyFilled() {
        return m_totalSize > 0 && m_filledSize >= m_totalSize;
    }

    /**
     * Resets every AlgoPrice and the three moving-average conditions; the other conditions keep
     * their state.
     */
    public void resetPrices() {
        for (AlgoPrice price : m_algoPrices) {
            price.reset();
        }
        m_priceCondition.reset();
        m_otherPriceCondition.reset();
        m_maComparisonCondition.reset();
    }

    @Override
    public boolean isInvalid() {
        return m_conidExchangePair == null || m_conidExchangePair.getConid() == 0;
    }

    public int getFilledSizeValue() {
        return getFilledSize();
    }

    public String getFilledSizeString() {
        // Null rather than "0", so a row with no fills shows an empty cell.
        return m_filledSize <= 0 ? null : String.valueOf(m_filledSize);
    }

    public String getOptionalNote() {
        return null;
    }

    public String getOrderAccountId() {
        return getAccount();
    }

    public String getOrderTypeName() {
        return m_oc.getOrderKindValue().getName();
    }

    public String getUnderlying() {
        return contract == null || contract.getUnderlying() == null ? null
                : contract.getUnderlying().getSymbol();
    }

    public char getOrderSide() {
        return m_oc.getSide();
    }

    public boolean isStatusActive() {
        return AlgoState.isActive(m_status);
    }

    public boolean isStatusPartial() {
        return m_status == 2;
    }

    public String getUserAccount() {
        return AppContext.instance().getUserAccount();
    }

    public String getUserAccountLabel() {
        return getUserAccount();
    }

    public static AppContext getClient() {
        return AppContext.instance();
    }

    /**
     * Adds the tab first. It then gathers the valid contract keys used by the other-price
     * condition's two averages and by the comparison condition's four averages. These are
     * requested in one batch, and BatchUpdateCallback receives the loaded instruments.
     */
    protected void queryState(TabFrame frame, AlgoTab algoTab) {
        frame.addTab(algoTab);

        ExchangePairList exchanges = new ExchangePairList();
        addValidPair(exchanges, m_otherPriceCondition.getFirstAverage().getConidExchangePair());
        addValidPair(exchanges, m_otherPriceCondition.getSecondAverage().getConidExchangePair());
        addValidPair(exchanges, m_maComparisonCondition.getThirdAverage().getConidExchangePair());
        addValidPair(exchanges, m_maComparisonCondition.getFourthAverage().getConidExchangePair());
        addValidPair(exchanges, m_maComparisonCondition.getFirstAverage().getConidExchangePair());
        addValidPair(exchanges, m_maComparisonCondition.getSecondAverage().getConidExchangePair());

        AppContext.instance().getContractManager().requestContracts(exchanges,
                new BatchUpdateCallback(this, algoTab));
    }

    /** The loaded instrument whose contract key is the given one; null when none is. */
    static Instrument2 findContract(AlgoContent content, Instrument2[] instruments, ConidExchangePair key) {
        for (int i = 0; key != null && instruments != null && i < instruments.length; i++) {
            if (instruments[i] != null && key.equals(instruments[i].getConidExchangePair())) {
                return instruments[i];
            }
        }
        return null;
    }

    private void addValidPair(ExchangePairList exchanges, ConidExchangePair pair) {
        if (isValidPair(pair)) {
            exchanges.add(pair);
        }
    }

    /**
     * Rejects null, the ConidExchangePair.NULL sentinel, and conids 0 and -1.
     */
    private boolean isValidPair(ConidExchangePair pair) {
        return pair != null
                && pair != ConidExchangePair.NULL
                && pair.getConid() != 0
                && pair.getConid() != -1;
    }

    /**
     * Unlike findContract, this returns Instrument2.NULL when nothing matches. It expects a
     * non-null array with non-null entries.
     */
    private Instrument2 findMatchingContract(Instrument2[] contracts, ConidExchangePair queryId) {
        for (Instrument2 contract : contracts) {
            if (contract.getConidExchangePair().equals(queryId)) {
                return contract;
            }
        }
        return Instrument2.NULL;
    }

    /**
     * Schedules PostInitTask on the Swing event thread. Only when the status is active does it
     * subscribe to mark prices, passing 5000 and a new AlgoController.
     */
    private void refreshView(AlgoTab algoTab) {
        SwingUtilities.invokeLater(new PostInitTask(this, algoTab));

        if (AlgoState.isActive(getStatus())) {
            algoTab.getClient().getPriceMath().subscribe(MarketDataSubscription.MARK_PRICE,
                    5000, new AlgoController(this, algoTab));
        }
    }

    /**
     * Only side '5' goes through short-sale confirmation; any other side clears the order's slot
     * and succeeds. When shortSaleSize already covers the size, the method returns true without
     * asking.
     */
    public boolean tryShortSale(char side, int size, String clearingAccount) {
        if (side != '5') {
            getOrderCreator().setShortSaleSlot(null);
            return true;
        }

        if (getShortSaleSize() < size) {
            final ShortSaleCallback callback = new ShortSaleCallback(this, size);

            // Reuses the order's slot when one exists, otherwise creates one for the underlying.
            // In both cases it points the slot at the given clearing account before confirming.
            ShortSaleSlot slot = getOrderCreator().getShortSaleSlot();
            if (slot == null) {
                slot = new ShortSaleSlot(getContract().getUnderlying(), clearingAccount);
            }
            slot.setAccount(clearingAccount);

            boolean success = OrderTicket.confirmShortSale(AppContext.instance(), slot,
                    callback, true, false);
            // On success the slot's quantity is added to shortSaleSize. Example: 100 already
            // confirmed plus a slot of 300 gives 400, so later orders up to 400 skip confirmation.
            // On failure the slot is cleared.
            if (success) {
                setShortSaleSize(getShortSaleSize() + slot.getQuantity());
                getOrderCreator().setShortSaleSlot(slot);
                return true;
            } else {
                getOrderCreator().setShortSaleSlot(null);
                return false;
            }
        }

        return true;
    }

    /** The lot size of the algo's contract: its orders are sized in whole lots. */
    public int getLotSize() {
        return getMarketRules().getLotSize();
    }

    /**
     * Falls back to MarketRules.DEFAULT when the contract carries no rules.
     */
    public MarketRules getMarketRules() {
        if (getContract() == null) return MarketRules.DEFAULT;
        return getContract().getMarketRules() != null
                ? getContract().getMarketRules()
                : MarketRules.DEFAULT;
    }

    /**
     * Example: a total of 1000 with 250 filled gives "1000" for max and "750" otherwise; an unset
     * total gives null.
     */
    public String formatSize(boolean max) {
        int value = max ? m_totalSize : getRemainingSize();
        return value == Integer.MAX_VALUE ? null : String.valueOf(value);
    }

    /** The state of the row as the blotter reads it: the same as getFixOrderState. */
    @Override
    public FixOrderState getFixState() {
        return getFixOrderState();
    }

    /** The filled size, as the blotter counts the fills of a row. */
    public int getFillCount() {
        return getFilledSize();
    }

    /**
     * Any status outside 0 to 3 maps to null.
     */
    public FixOrderState getFixOrderState() {
        switch (m_status) {
            case 0:
                return FixOrderState.PENDING;
            case 1:
                return FixOrderState.WORKING;
            case 2:
                return FixOrderState.STOPPED;
            case 3:
                return FixOrderState.DONE;
            default:
                return null;
        }
    }

    /**
     * The result is not clamped: a total of 500 with 600 filled gives -100.
     */
    public int getRemainingSize() {
        return m_totalSize == Integer.MAX_VALUE
                ? Integer.MAX_VALUE
                : m_totalSize - m_filledSize;
    }

    /** The status as the status column shows it: the same as describeStatus. */
    public String getStatusText() {
        return describeStatus();
    }

    /**
     * Joins the AlgoState text for the status code and the free-form status message with a comma.
     */
    public String describeStatus() {
        return AlgoState.describe(m_status) + ", " + m_statusMessage;
    }

    /**
     * Lines are prefixed with the tool id and the contract's conid; getContract returns
     * Instrument2.NULL rather than null when no contract is set.
     */
    public void logInfo(String message) {
        Log.info("ALGO(" + getTradingToolId() + ") conid(" + getContract().getConid() + "): " + message);
    }

    /** Logs the message when verbose logging is on. */
    public void logDebug(String message) {
        if (Log.verbose) {
            logInfo(message);
        }
    }

    public void logWarning(String message) {
        Log.warn("ALGO(" + getTradingToolId() + ") conid(" + getContract().getConid() + "): " + message);
    }

    public void logError(String message, Throwable e) {
        Log.error("ALGO(" + getTradingToolId() + ") conid(" + getContract().getConid() + "): " + message, e);
    }

    /**
     * Logs the full configuration and progress at info level. Username, account and clearing lines
     * appear only in the client modes that use them.
     */
    public void dumpState() {
        logInfo("TradingToolId: " + getTradingToolId());
        logInfo("TradingToolIocId: " + getTradingToolIocId());
        logInfo("EC: underlying: " + getContract().getUnderlying());
        logInfo("EC: conid: " + getContract().getConid());
        if (getClient().isMultiUser()) {
            logInfo("Username: " + getUserName());
        }
        if (getClient().isMultiAccount() || getClient().isMultiUser()) {
            logInfo("Account: " + getAccountForNonFA());
        }
        if (getClient().isClearingAvailable() || getClient().isMultiUser()) {
            logInfo("Clearing: " + getClearing());
            logInfo("ClearingAccount: " + getClearingAccount());
        }
        if (faData != null) {
            logInfo("FA Data: " + faData.toString());
        }
        logInfo("TotalSize: " + getTotalSize());
        logInfo("OrderSize: " + getOrderSize());
        logInfo("StartTime: " + getStartTime());
        logInfo("StopTime: " + getStopTime());
        logInfo("TimeBetweenOrders: " + getTimeBetweenOrders());
        logInfo("WaitForFill: " + isWaitForFill());
        logInfo("giveUp: " + isGiveUp());
        logInfo("catchUp: " + isCatchUp());
        logInfo("outsideRth: " + isOutsideRth());
        logInfo("LastOrderTime: " + getLastOrderTime());
        logInfo("NextOrderTime: " + getNextOrderTime());
        logInfo("LastOrderFilledTime: " + getLastOrderFilledTime());
        logInfo("FilledSize: " + getFilledSize());
        logInfo("PauseTime: " + getPauseTime());
        logInfo("DeactivationSize: " + getDeactivationSize());
        logInfo("DeactivatedCumFill: " + getDeactivatedCumFill());
        logInfo("DeactivatedNumOrders: " + getDeactivatedNumOrders());
        logInfo("DeactivatedOrderSize: " + getDeactivatedOrderSize());
        logInfo("NumPendingOrders: " + getNumPendingOrders());
        logInfo("Position: " + getPosition());
    }

    /**
     * With allocation data, the position is looked up for its account, or is 0.0 when that account
     * is null. Without allocation data, the stored non-FA account is used.
     */
    public double getAccountPosition() {
        if (getFaData() != null) {
            if (getFaData().getAccount() == null) {
                return 0.0;
            }
            return PositionLookup.getPosition(getContract(), getFaData().getAccount());
        }
        return PositionLookup.getPosition(getContract(), getAccountForNonFA());
    }

    public boolean isAccountSelectionEnabled() {
        return getClient().getPermissions().isAccountSelectionAllowed() && getClient().isMultiAccount();
    }

    /**
     * When allocation data exists, this never falls back to m_accountForNonFA; missing allocation
     * params give null.
     */
    public String getAccount() {
        if (faData != null) {
            AllocationParams params = faData.getAllocationParams();
            return params == null ? null : params.getAccountName();
        }
        return m_accountForNonFA;
    }

    // rescales the filled amount to the new filled size
    public void setFilledSize(int input) {
        // Example: 100 filled for an amount of 2500, set to 150, gives delta 50 and an amount of
        // 2500 + 50 * 2500 / 100 = 3750, so the average stays 25. Starting from 0 filled, the
        // amount becomes 0. delta * m_filledAmount is computed in double.
        int delta = input - m_filledSize;
        m_filledAmount = m_filledSize == 0 ? 0 : m_filledAmount + delta * m_filledAmount / m_filledSize;
        m_filledSize = input;
    }

    /**
     * Dropping the key makes isInvalid true and getExchangePairId return 0.
     */
    @Override
    public void invalidate() {
        m_conidExchangePair = null;
    }

    @Override
    public void setPage(Page p) {
    }
    
    /**
     * First replaces any null component with a fresh default, so content whose fields came back
     * null is usable. It then forces the order source to ALGO_TRADER and rebinds the two
     * conditions that hold a back-reference to this content.
     */
    @Override
    public void initialize(AppContext context, TabFrame frame) {
        if (m_oc == null) {
            m_oc = new OrderCreator(OrderSource2.ALGO_TRADER);
        }
        m_oc.setOrderSource(OrderSource2.ALGO_TRADER);
        if (m_priceRangeCondition == null) {
            m_priceRangeCondition = new PriceRangeCondition(this);
        }
        if (m_newsCondition == null) {
            m_newsCondition = new NewsCondition(this);
        }
        if (m_volatilityCondition == null) {
            m_volatilityCondition = new DoubleLimitCondition();
        }
        if (m_deltaCondition == null) {
            m_deltaCondition = new DoubleLimitCondition();
        }
        if (m_positionCondition == null) {
            m_positionCondition = new DoubleLimitCondition();
        }
        if (m_algoPrices == null) {
            m_algoPrices = new ArAlgoPrice();
        }
        if (m_priceCondition == null) {
            m_priceCondition = new MovingAveragesCondition();
        }
        if (m_otherPriceCondition == null) {
            m_otherPriceCondition = new MovingAveragesCondition();
        }
        if (m_maComparisonCondition == null) {
            m_maComparisonCondition = new MovingAverageComparisonCondition();
        }

        m_priceRangeCondition.setContent(this);
        m_newsCondition.setContent(this);

        // Content tied to a blotter order waits on that order's events. Otherwise it requests
        // the contract of its own exchange pair, which starts the algo once loaded.
        if (m_blotterOrderId != Long.MAX_VALUE) {
            AppContext.instance().getOrderManager().addOrderListener(m_blotterOrderId,
                    new AlgoCreatedListener(this, frame));
        } else {
            AppContext.instance().getContractLoader().requestContractFor(m_conidExchangePair, frame, "algo",
                    new DataUpdateListener(this, frame));
        }
    }
    
    /**
     * When both a next order time and a pause time are set, the schedule is shifted forward by the
     * length of the pause; otherwise the next order is due now. Example: next 600000, paused at
     * 540000, now 900000 gives 600000 + 360000 = 960000. The pause time itself is left as it was.
     */
    public void updateNextOrderTime() {
        if (m_nextOrderTime != Long.MAX_VALUE && m_pauseTime != Long.MAX_VALUE) {
            m_nextOrderTime += TimeUtil.now() - m_pauseTime;
        } else {
            m_nextOrderTime = TimeUtil.now();
        }
    }
}
