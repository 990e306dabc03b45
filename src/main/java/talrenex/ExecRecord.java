/*
 * Keeps one mutable record of order fields per order id in a static weak cache. of looks the
 * record up or creates it under the cache's lock, then refreshes it with update under the record's
 * own lock, so every caller gets a record filled from the contract it just passed in. update
 * rewrites each field from the contract and its FieldDecoder except softDollar, which only
 * setSoftDollar changes and which therefore survives later reports. Every getter is synchronized,
 * so a single read never sees a half-finished update, though two reads in a row may come from
 * different reports.
 */
package talrenex;

import java.util.Map;
import java.util.WeakHashMap;

import feature.softdollar.SoftDollarInfo;
import jfix.FieldDecoder;
import jfix.FixCrossType;
import jfix.TrailingKey;
import norrivio.attribs.Clearing;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import norrivio.attribs.slb.SLBRepriceStatusEnum;
import syvivio.OrderTypes;

/**
 * The order fields of an execution report, shared by the executions of one order. Each new report
 * of the order refreshes them.
 */
public class ExecRecord
{
    /**
     * Numbers of the report fields that update reads; PARENT_REF alone is public, so code outside
     * the package can address that field too.
     */
    static final int CLIENT_ID = 109;
    static final int SUBMITTER = 6580;
    static final int LIQUIDATION = 6581;
    static final int ADJUSTED = 6582;
    static final int CLEARING_ACCOUNT = 440;
    static final int CLEARING_FIRM = 439;
    static final int MODEL_CODE = 6583;
    static final int TRADE_VALUE = 6584;
    static final int ORDER_REF = 6585;
    static final int ALLOCATION_GROUP = 6595;
    static final int ALLOCATION_PROFILE = 6596;
    static final int EV_RULE = 6597;
    static final int TRADE_ID = 6598;
    static final int ORDER_DESCRIPTION = 6599;
    static final int AUTO_EXERCISE = 6600;
    static final int ORIGIN = 6601;
    public static final int PARENT_REF = 6602;
    static final int ALLOCATION_COUNT = 78;
    static final int EXTERNAL = 6603;
    static final int PRICE_MAGNIFIER = 6604;
    static final int ALGO_STRATEGY = 847;
    static final int EV_MULTIPLIER = 6605;
    static final int SLB_ORDER_TYPE = 6606;
    static final int SLB_REPRICE_STATUS = 6607;

    /**
     * WeakHashMap holds its Long keys weakly, so a record goes once no execution keeps its order id
     * key object.
     */
    private static final Map cache = new WeakHashMap();

    private boolean liquidation;
    private String submitter;
    private boolean adjusted;
    private long clientId;
    private boolean allocation;
    private boolean correction;
    private Clearing clearing;
    private long permId;
    private String modelCode;
    private double tradeValue;
    private double amount;
    private String orderRef;
    private String orderIdText;
    private String allocationGroup;
    private String allocationProfile;
    private FixCrossType crossType;
    private TrailingKey trailingKey;
    private String evRule;
    private String tradeId;
    private char side;
    private String orderDescription;
    private int execTime;
    private OrderTypes orderType;
    private boolean autoExercise;
    private String origin;
    private String parentRef;
    private int allocationCount;
    private boolean external;
    private double priceMagnifier;
    private String algoStrategy;
    private SoftDollarInfo softDollar;
    private double evMultiplier;
    private SLBOrderTypeEnum slbOrderType;
    private SLBRepriceStatusEnum repriceStatus;
    private boolean cancelled;
    private int sequence;

    /**
     * The record of the order, made on its first report and refreshed by each later one.
     */
    public static ExecRecord of(final Long orderId, final Contract contract) {
        ExecRecord record;
        synchronized (cache) {
            // The lookup matches by Long equality, so a different Long of the same value finds the
            // record, while the entry stays tied to the key object first put.
            record = (ExecRecord) cache.get(orderId);
            if (record == null) {
                record = new ExecRecord();
                cache.put(orderId, record);
            }
        }
        // The refresh runs after the cache lock is released, so reports of different orders do not
        // wait on each other, and it runs for a new record too, so of never hands out an unfilled
        // one.
        record.update(contract);
        return record;
    }

    /**
     * Synchronized on the record, so two reports of the same order are applied one after the other
     * and getters wait until an update ends.
     */
    synchronized void update(final Contract contract) {
        final FieldDecoder f = contract.getFields();
        liquidation = f.getBoolean(LIQUIDATION);
        submitter = f.get(SUBMITTER);
        adjusted = f.getBoolean(ADJUSTED);
        // A missing or non-numeric client id, or one too large for a long, becomes 0 through
        // toLong.
        clientId = toLong(f.get(CLIENT_ID));
        allocation = contract.hasAllocation();
        // A correction restates an earlier execution (FIX ExecTransType 2).
        correction = contract.getExecTransType() == '2';
        // text turns missing account or firm values into "" so Clearing.create never receives
        // null.
        clearing = Clearing.create(text(f.get(CLEARING_ACCOUNT)), text(f.get(CLEARING_FIRM)));
        permId = contract.getInfo().getValue();
        modelCode = f.get(MODEL_CODE);
        // amount maps the Double.MAX_VALUE that the code takes as no value to 0.0; the EV
        // multiplier below gets the same treatment.
        tradeValue = amount(f.getDouble(TRADE_VALUE));
        // The amount traded so far: the cumulative quantity at the average price.
        amount = contract.getCumQuantity() * contract.getAvgPrice();
        orderRef = f.get(ORDER_REF);
        orderIdText = text(f.get(Contract.CLIENT_ORDER_ID));
        allocationGroup = f.get(ALLOCATION_GROUP);
        allocationProfile = f.get(ALLOCATION_PROFILE);
        // Cross type and trailing key come from the contract's details rather than from this
        // record's own field reads.
        crossType = contract.getDetails().getCrossType();
        trailingKey = contract.getDetails().getTrailingKey();
        evRule = f.get(EV_RULE);
        tradeId = f.get(TRADE_ID);
        side = contract.getSide();
        orderDescription = f.get(ORDER_DESCRIPTION);
        // The transact time is reduced to seconds since midnight, so any date part is dropped.
        execTime = secondsOfDay(contract.getTransactTime());
        orderType = contract.getOrderType();
        autoExercise = f.getBoolean(AUTO_EXERCISE);
        origin = f.get(ORIGIN);
        parentRef = f.get(PARENT_REF);
        allocationCount = f.getInt(ALLOCATION_COUNT);
        external = f.getBoolean(EXTERNAL);
        final double magnifier = f.getDouble(PRICE_MAGNIFIER);
        // A missing (Double.MAX_VALUE) or zero magnifier becomes 1.0, so the stored magnifier is
        // never 0, while a value such as 2.5 is kept as it is.
        priceMagnifier = magnifier == Double.MAX_VALUE || magnifier == 0 ? 1.0 : magnifier;
        algoStrategy = f.get(ALGO_STRATEGY);
        evMultiplier = amount(f.getDouble(EV_MULTIPLIER));
        slbOrderType = slbType(f.get(SLB_ORDER_TYPE));
        repriceStatus = repriceStatus(f.get(SLB_REPRICE_STATUS));
        // Cancelled state and sequence reflect only the latest report, since each update
        // overwrites them.
        cancelled = contract.isCanceled();
        sequence = contract.getSequence();
    }

    /**
     * The reprice status that the text names; NONE when the report names none.
     */
    private static SLBRepriceStatusEnum repriceStatus(final String text) {
        if (text != null) {
            final SLBRepriceStatusEnum[] states = SLBRepriceStatusEnum.values();
            for (int i = 0; i < states.length; i++) {
                // Names match after trimming and ignoring case, so " none " yields NONE.
                if (states[i].name().equalsIgnoreCase(text.trim())) {
                    return states[i];
                }
            }
        }
        // Reached both for null and for text that names no constant.
        return SLBRepriceStatusEnum.NONE;
    }

    private static String text(final String s) {
        return s == null ? "" : s;
    }

    private static double amount(final double d) {
        return d == Double.MAX_VALUE ? 0.0 : d;
    }

    /**
     * For example " 42 " gives 42, while null, "4x" or a value beyond the long range give 0.
     */
    private static long toLong(final String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        }
        catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The time of day of a FIX time ("yyyyMMdd-HH:mm:ss" or "HH:mm:ss") in seconds; 0 when it
     * cannot be read.
     */
    static int secondsOfDay(final String time) {
        if (time == null) {
            return 0;
        }
        String t = time.trim();
        // Everything up to and including the first dash is dropped, so a date prefix is removed
        // and a bare time passes through unchanged.
        final int dash = t.indexOf('-');
        if (dash >= 0) {
            t = t.substring(dash + 1);
        }
        final String[] parts = t.split(":");
        // Fewer than two colon-separated parts, such as "0930", cannot give hours and minutes and
        // yield 0.
        if (parts.length < 2) {
            return 0;
        }
        try {
            final int h = Integer.parseInt(parts[0]);
            final int m = Integer.parseInt(parts[1]);
            // Seconds are parsed as a double and truncated, so "09:30:15.250" counts 15 seconds,
            // and "09:30" with no seconds part counts 0.
            final int s = parts.length > 2 ? (int) Double.parseDouble(parts[2]) : 0;
            // For "09:30:15" this gives 9 * 3600 + 30 * 60 + 15 = 34215.
            return h * 3600 + m * 60 + s;
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The SLB order type whose FIX value the text names; POSITION when the report names none.
     */
    private static SLBOrderTypeEnum slbType(final String text) {
        // Compares each enum constant's FIX value, as a string, with the trimmed text exactly, so
        // unlike repriceStatus the match is case-sensitive.
        if (text != null) {
            final SLBOrderTypeEnum[] types = SLBOrderTypeEnum.values();
            for (int i = 0; i < types.length; i++) {
                if (String.valueOf(types[i].fixValue()).equals(text.trim())) {
                    return types[i];
                }
            }
        }
        // Returned for null and for text that matches no FIX value.
        return SLBOrderTypeEnum.POSITION;
    }

    /**
     * Each getter takes the record's lock, so it returns a value written by a completed update.
     */
    public synchronized boolean isLiquidation() { return liquidation; }

    public synchronized String getSubmitter() { return submitter; }

    public synchronized boolean isAdjusted() { return adjusted; }

    public synchronized long getClientId() { return clientId; }

    public synchronized boolean isAllocation() { return allocation; }

    public synchronized boolean isCorrection() { return correction; }

    public synchronized Clearing getClearing() { return clearing; }

    public synchronized long getPermId() { return permId; }

    public synchronized String getModelCode() { return modelCode; }

    public synchronized double getTradeValue() { return tradeValue; }

    public synchronized double getAmount() { return amount; }

    public synchronized String getOrderRef() { return orderRef; }

    public synchronized String getOrderIdText() { return orderIdText; }

    public synchronized String getAllocationGroup() { return allocationGroup; }

    public synchronized String getAllocationProfile() { return allocationProfile; }

    public synchronized FixCrossType getCrossType() { return crossType; }

    public synchronized TrailingKey getTrailingKey() { return trailingKey; }

    public synchronized String getEvRule() { return evRule; }

    public synchronized String getTradeId() { return tradeId; }

    public synchronized char getSide() { return side; }

    public synchronized String getOrderDescription() { return orderDescription; }

    public synchronized int getExecTime() { return execTime; }

    public synchronized OrderTypes getOrderType() { return orderType; }

    public synchronized boolean isAutoExercise() { return autoExercise; }

    public synchronized String getOrigin() { return origin; }

    public synchronized String getParentRef() { return parentRef; }

    public synchronized int getAllocationCount() { return allocationCount; }

    public synchronized boolean isExternal() { return external; }

    public synchronized double getPriceMagnifier() { return priceMagnifier; }

    public synchronized String getAlgoStrategy() { return algoStrategy; }

    /**
     * Null until soft dollars are attached to the order.
     */
    public synchronized SoftDollarInfo getSoftDollar() { return softDollar; }

    /**
     * update never touches this field, so a value set here stays across later reports of the order
     * until it is set again.
     */
    public synchronized void setSoftDollar(final SoftDollarInfo softDollar) { this.softDollar = softDollar; }

    public synchronized double getEvMultiplier() { return evMultiplier; }

    public synchronized SLBOrderTypeEnum getSlbOrderType() { return slbOrderType; }

    public synchronized SLBRepriceStatusEnum getRepriceStatus() { return repriceStatus; }

    public synchronized boolean isCancelled() { return cancelled; }

    public synchronized int getSequence() { return sequence; }
}
