/*
 * Models one row of an execution tree: a lead execution plus the executions grouped under it, with
 * an optional parent row and a nesting level. Adding or removing a child subscribes through the
 * app's subscription service, listens to the child and schedules a recalculation. A lone child is
 * recalculated at once, while larger groups go through a restartable timer. Recalculation
 * refreshes the value, the cancelled flag, the weighted average and the latest time, then tells
 * the ExecSortModel host that the row changed. Display getters read the lead execution for single
 * rows and aggregate over the children for groups.
 */
package talrenex;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.Iterator;

import feature.clearing.ClearingContext;
import feature.clearing.ClearingOwner;
import jclient.AppContext;
import talrenex.calc.ValueCalc;
import jfix.ComboInfo;
import jfix.OrderCodes;
import jfix.TrailingKey;
import jmarketrules.MarketRules;
import jutils.AdjustmentSettings;
import jutils.DateTime;
import jutils.thread.RestartableTimer;
import brabeto.ExpandRequest;

public class Position2 implements RecordSelectionCallback {

    public static final int KIND_A = 0;

    public static final int KIND_B = 1;

    /**
     * Counter shared by all rows and advanced once per new instance.
     */
    private static int nextSerial = 0;

    private final ExecSortModel host;

    /**
     * The lead execution. The constructor also adds it as the first child, so the lead counts
     * among the children everywhere below.
     */
    private final Execution order;

    /**
     * Taken from the lead execution's own time, not from the clock.
     */
    private final long createdTime;

    /**
     * Every execution grouped under this row. Its size decides between single-row and group
     * behaviour throughout.
     */
    private final ExecReportList children = new ExecReportList();

    /**
     * Serials follow creation order: the first row gets 0, the next 1, and so on.
     */
    private final int serial = Position2.nextSerial++;

    private int depth;

    private Position2 parent;

    private boolean selected;

    private double value;

    private boolean marked;

    private boolean flagged;

    /**
     * Lot size looked up lazily by getCachedLots. Zero means it has not been looked up yet.
     */
    private int cachedLots;

    private String label;

    /**
     * Zero for a root row, otherwise the parent's level plus one.
     */
    private int level;

    /**
     * Wraps this row for clearing and is read by getClearingName and getSymbolText.
     */
    private final ClearingOwner clearing = new ClearingAdapter(this);

    private boolean closed;

    /**
     * Built on the first batched update and reused by every later scheduleUpdate call.
     */
    private RestartableTimer timer;

    private boolean fixedSize;

    /**
     * Time text cached by getMaxName. It is cleared whenever children change or a record is
     * selected.
     */
    private String cachedText;

    /**
     * The newest time across the lead and its children, set by recalculate.
     */
    private long latestTime;

    /**
     * Offset-weighted average from computeAverage, used by getValueText for groups.
     */
    private double average;

    private boolean confirmed;

    int getDepth() {
        return this.depth;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public Position2 getParent() {
        return this.parent;
    }

    public double getValue() {
        return this.value;
    }

    public int getIntValue() {
        return ExpandRequest.toInt(this.value);
    }

    int getSerial() {
        return this.serial;
    }

    boolean isMarked() {
        return this.marked;
    }

    boolean isFlagged() {
        return this.flagged;
    }

    public ExecSortModel getHost() {
        return this.host;
    }

    public ExecReportList getChildren() {
        return this.children;
    }

    public Execution getOrder() {
        return this.order;
    }

    boolean isClosed() {
        return this.closed;
    }

    boolean isFixedSize() {
        return this.fixedSize;
    }

    long getLatestTime() {
        return this.latestTime;
    }

    int getLevel() {
        return this.level;
    }

    void setDepth(int i) {
        this.depth = i;
    }

    void setSelected(boolean flag) {
        this.selected = flag;
    }

    void setMarked(boolean flag) {
        this.marked = flag;
    }

    void setFlagged(boolean flag) {
        this.flagged = flag;
    }

    void setClosed(boolean flag) {
        this.closed = flag;
    }

    void setLabel(String string) {
        this.label = string;
    }

    long getCreatedTime() {
        return this.createdTime;
    }

    /**
     * These getters, down to getDescriptor, only delegate to the lead execution and never look at
     * other children. Their names do not always match the call: getSymbol returns getReportSource
     * and getSide returns getLegTotal.
     */
    public boolean isLockedState() {
        return this.order.isAggregated();
    }

    String getBaseName() {
        return this.order.formatExecId();
    }

    String getCodeText() {
        return this.order.getOrderNote();
    }

    ComboInfo getFormatter() {
        return this.order.getComboInfo();
    }

    boolean isRecent() {
        return this.order.hasLegs();
    }

    boolean isProcessing() {
        return this.order.hasNoLegs();
    }

    int getPriority() {
        return this.order.getPosition();
    }

    String getDetails() {
        return this.order.displayName();
    }

    int getSide() {
        return this.order.getLegTotal();
    }

    int getTickCount() {
        return this.order.getRank();
    }

    String getSymbol() {
        return this.order.getReportSource();
    }

    String getTitle() {
        return this.order.formatSide();
    }

    String getSource() {
        return this.order.getSourceName();
    }

    String getCurrency() {
        return this.order.getBroker();
    }

    String getNote() {
        return this.order.getSeries();
    }

    String getTag() {
        return this.order.getConIdString();
    }

    int getCount() {
        return this.order.getCount();
    }

    String getDescriptor() {
        return this.order.getLegName();
    }

    public Position2(ExecSortModel execSortModel, Execution execution) {
        this(execSortModel, execution, null);
    }

    public Position2(ExecSortModel execSortModel, Execution execution, Position2 position2) {
        // The host and the order must be set before addChild runs. It reads the lead execution and
        // may recalculate at once, which calls host.positionChanged.
        this.host = execSortModel;
        this.order = execution;
        this.parent = position2;
        this.createdTime = this.order.getTimeMillis();
        // For example, a child of a level-1 row gets level 2. When Execution.flag is set, the
        // parent is read directly, so position2 must not be null.
        this.level = Execution.flag ? position2.level + 1 : position2 == null ? 0 : position2.level + 1;
        addChild(execution);
    }

    /**
     * Detaches this row as a listener from the lead and from each child. When Execution.flag is
     * set, it stops after the first child.
     */
    public void refresh() {
        if (Execution.flag || this.order != null) {
            this.order.removeListener(this);
        }
        for (int i = 0; i < this.children.size(); i++) {
            this.children.getExecution(i).removeListener(this);
            if (Execution.flag) {
                return;
            }
        }
    }

    void addChild(Execution execution) {
        doAddChild(execution, true);
    }

    private void doAddChild(Execution execution, boolean listen) {
        this.children.add(execution);
        // The children changed, so the cached time text is out of date.
        this.cachedText = null;
        // Each call subscribes again with the lead execution's count, report source and security
        // type, not those of the added execution.
        AppContext.getInstance().getSubscriptionService().subscribe(this.order.getCount(),
            this.order.getReportSource(), this.order.getSecType(), new ClearingListener(this));
        // When Execution.flag is set, neither the listener nor the update is set up.
        if (!Execution.flag) {
            if (listen && !this.children.isEmpty()) {
                execution.addListener(this);
            }
            scheduleUpdate();
        }
    }

    public void removeChild(Execution execution) {
        boolean remove = this.children.remove(execution);
        this.cachedText = null;
        if (!Execution.flag) {
            // If the execution was not in the list, nothing else happens. When Execution.flag is
            // set, the update is scheduled anyway.
            if (!remove) {
                return;
            }
            execution.removeListener(this);
        }
        scheduleUpdate();
    }

    // a single execution is recalculated at once, groups are batched through the timer
    private void scheduleUpdate() {
        if (!Execution.flag && this.children.size() == 1) {
            recalculate();
            return;
        }
        // The timer is built once with a delay of 500 and a DelayedUpdate callback. Later calls
        // only restart that same timer.
        if (!Execution.flag && this.timer == null) {
            this.timer = RestartableTimer.create(500, new DelayedUpdate(this));
        }
        this.timer.restart();
    }

    private void recalculate() {
        // positionChanged runs last, so the host sees the value, fixed size, average and latest
        // time after all of them have been refreshed.
        updateValue();
        updateFixedSize();
        this.average = computeAverage();
        updateLatestTime();
        this.host.positionChanged(this);
    }

    Color getColor() {
        TrailingKey key = this.order.getTrailingKey();
        // Null when the lead execution has no trailing key.
        if (!Execution.flag && key == null) {
            return null;
        }
        return key.getColor();
    }

    String getSummaryText() {
        TrailingKey key = this.order.getTrailingKey();
        if (key == null) {
            return ""; //$NON-NLS-1$
        }
        // A one-child row uses the key's single label. Any other size uses its group label.
        return this.children.size() == 1 ? key.getSingleLabel() : key.getGroupLabel();
    }

    String getSymbolSummary() {
        String str = null;
        // A single row shows the lead's exchange. A group shows the shared exchange, or MIXED once
        // two differ: exchanges X, X, Y give MIXED. The loop then stops at the next pass, and the
        // result goes through AdjustmentSettings.normalize.
        if (!Execution.flag && this.children.size() == 1) {
            return this.order.getExchange();
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Execution execution = (Execution) it.next();
            if (AdjustmentSettings.equal(str, "MIXED")) { //$NON-NLS-1$
                break;
            }
            if (str == null) {
                str = execution.getExchange();
            } else if (!AdjustmentSettings.equal(str, execution.getExchange())) {
                str = "MIXED"; //$NON-NLS-1$
            }
        }
        return AdjustmentSettings.normalize(str);
    }

    String getSignPrefix() {
        // A long row gets a plus sign. Otherwise a selected row gets a minus sign and an
        // unselected one gets nothing. When Execution.flag is set, isLong alone chooses between
        // minus and empty.
        boolean sign = isLong();
        if (!Execution.flag) {
            if (sign) {
                return "+";
            }
            sign = this.selected;
        }
        return sign ? "-" : "";
    }

    public String getPriceText() {
        // A routed root row shows CROSS. Otherwise OrderCodes.format combines the lead's side
        // character with its security type, order type and combo key. When Execution.flag is set,
        // the routed flag, 0 or 1, is passed as the side instead.
        int side = this.order.isRouted() ? 1 : 0;
        if (!Execution.flag) {
            if (side != 0 && getParent() == null) {
                return "CROSS"; //$NON-NLS-1$
            }
            side = this.order.getSide();
        }
        return OrderCodes.format((char) side, this.order.getSecType().fixCode(),
            this.order.getOrderType().fixValue(), this.order.getComboKey());
    }

    public String getQuoteText() {
        // Null when the total cost or the lead's price holds Double.MAX_VALUE, which is treated as
        // no value here. Otherwise the price is returned as text.
        if (getTotalCost() == Double.MAX_VALUE) {
            return null;
        }
        double priceOrOld = this.order.getPriceOrOld();
        if (!Execution.flag && priceOrOld == Double.MAX_VALUE) {
            return null;
        }
        return String.valueOf(priceOrOld);
    }

    public String getClearingName() {
        // The lead's first-leg values win when present. Otherwise ClearingContext's description is
        // used, falling back to the lead's clearing info name when that is empty.
        String joinExecutions =
            Execution.joinLegValues(Execution.FIRST_LEG, this.order);
        if (Execution.flag || joinExecutions != null) {
            return joinExecutions;
        }
        joinExecutions = ClearingContext.describe(this.clearing);
        if (AdjustmentSettings.isEmpty(joinExecutions)) {
            joinExecutions = this.order.getClearingInfo().getName();
        }
        return joinExecutions;
    }

    public String getSymbolText() {
        // The lead's last-leg values when present. Otherwise the clearing symbol, but only if
        // clearing is enabled, else empty.
        String joinExecutions =
            Execution.joinLegValues(Execution.LAST_LEG, this.order);
        if (!Execution.flag) {
            if (joinExecutions != null) {
                return joinExecutions;
            }
            return this.clearing.isEnabled() ? this.order.getClearingSymbol() : ""; //$NON-NLS-1$
        }
        return joinExecutions;
    }

    public double getAverageCost() {
        // A lead with legs yields the MAX_VALUE marker. A group sums its children's computed
        // values, skipping MAX_VALUE. A zero sum also becomes MAX_VALUE: 10.5, MAX_VALUE and -10.5
        // sum to 0 and return MAX_VALUE.
        if (this.order.hasLegs()) {
            return Double.MAX_VALUE;
        }
        if (!isGroup()) {
            return ValueCalc.computeValue(getOrder());
        }
        double d = 0.0d;
        for (int i = 0; i < this.children.size(); i++) {
            double computeValue = ValueCalc.computeValue(this.children.getExecution(i));
            if (computeValue != Double.MAX_VALUE) {
                d += computeValue;
            }
        }
        if (d == 0.0d) {
            return Double.MAX_VALUE;
        }
        return d;
    }

    public double getTotalCost() {
        // A group sums its children's live amounts, skipping MAX_VALUE. Unlike getAverageCost, a
        // zero sum stays 0, so getQuoteText only sees MAX_VALUE through a single row's own live
        // amount.
        if (Execution.flag || !isGroup()) {
            return this.order.getLiveAmount();
        }
        double d = 0.0d;
        for (int i = 0; i < this.children.size(); i++) {
            double liveAmount = this.children.getExecution(i).getLiveAmount();
            if (liveAmount != Double.MAX_VALUE) {
                d += liveAmount;
            }
        }
        return d;
    }

    public double getMarketValue() {
        // MAX_VALUE when the lead has legs. Otherwise the host's valuator prices the lead.
        return !Execution.flag && this.order.hasLegs() ? Double.MAX_VALUE
            : this.host.getValuator().marketValue(getOrder());
    }

    public boolean isGroup() {
        // True for more than one child. When Execution.flag is set, it is true for any odd child
        // count instead.
        return Execution.flag ? (this.children.size() & 1) != 0 : this.children.size() > 1;
    }

    String getValueText() {
        // An open group shows average times lot size through the host's NumberFormat: average 12.5
        // with lot size 100 formats 1250. A closed group, or one with no format, shows the raw
        // average as a price.
        if (isGroup()) {
            NumberFormat l = this.host.getNumberFormat();
            if (l != null && !this.closed) {
                return l.format(this.average * getCachedLots());
            }
            return Execution.formatPrice(this.average, this.order.getCount());
        }
        // A reversed lead shows its reference price when that is set, and null otherwise.
        if (this.order.isReversed()) {
            double d = this.order.getReferencePrice();
            String str = null;
            if (AdjustmentSettings.isSet(d)) {
                str = MarketRules.DEFAULT.formatPrice(d);
            }
            return str;
        }
        if (this.order.hasComboKey()) {
            double computedCommission;
            // A missing commission, held as MAX_VALUE, shows as 0. A lead without commission shows
            // its small value instead.
            if (this.order.hasCommission()) {
                computedCommission = this.order.getCommission() == Double.MAX_VALUE ? 0.0d : this.order.getCommission();
            } else {
                computedCommission = this.order.getSmallValue();
            }
            return Execution.formatPrice(computedCommission, this.order.getCount(), this.order.getSecType(), this.order.getLegKey());
        }
        return Execution.formatPrice(this.order.getSecType(), this.order.displayName(), this.order.getMinValue(), this.order.getScale(), this.order.getCount());
    }

    /**
     * Offset-weighted mean of the children's minimum values. Offsets 2 and 3 at 10 and 20 give (20
     * + 60) / 5 = 16. A zero total offset returns 0 instead of dividing.
     */
    public double computeAverage() {
        if (Execution.flag || !isGroup()) {
            // the result is not used
            this.order.getSmallValue();
        }
        double d = 0.0d;
        int total = 0;
        for (int i = 0; i < this.children.size(); i++) {
            Execution execution = this.children.getExecution(i);
            total += execution.getOffset();
            d += execution.getOffset() * execution.getMinValue();
        }
        if (total == 0) {
            return 0.0d;
        }
        return d / total;
    }

    @Override // talrenex.RecordSelectionCallback
    public void onRecordSelected(Execution execution) {
        this.cachedText = null;
        scheduleUpdate();
        this.host.positionChanged(this);
    }

    private void updateValue() {
        // Sums the offsets, or the average price for reversed executions while skipping MAX_VALUE.
        // Routed executions are left out of a group's sum. With one child or none, that sum is the
        // value.
        double d = 0.0d;
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            Execution execution = this.children.getExecution(i);
            if (execution.isRouted() && isGroup()) {
                continue;
            }
            if (execution.isReversed()) {
                double q2 = execution.getAvgPrice();
                if (q2 != Double.MAX_VALUE) {
                    d += q2;
                }
            } else {
                d += execution.getOffset();
            }
        }
        if (size <= 1) {
            this.value = d;
            return;
        }
        // a settled group counts the smaller of the two sides
        if (this.children.getExecution(0).isSettled()) {
            int i2 = 0;
            int i3 = 0;
            // Each child goes on the first child's side if its side code matches the first child's
            // on being '1'. Offsets 5 and 3 on one side against 4 on the other give min(8, 4) = 4.
            // An unsettled first child keeps the plain sum.
            boolean firstSide = this.children.getExecution(0).getSide() == '1';
            for (int i4 = 0; i4 < size; i4++) {
                Execution execution2 = this.children.getExecution(i4);
                boolean z = execution2.getSide() == '1';
                int offset = execution2.getOffset();
                if (z == firstSide) {
                    i2 += offset;
                } else {
                    i3 += offset;
                }
            }
            d = Math.min(i2, i3);
        }
        this.value = d;
    }

    boolean hasChild(Execution execution) {
        return this.children.contains(execution);
    }

    public boolean isLong() {
        // A group is long unless it is selected. A single row is long only if
        // ExecOptions.linkPatterns() holds, the lead has legs and the row is not selected. When
        // Execution.flag is set, the result equals isGroup.
        boolean group = isGroup();
        if (Execution.flag) {
            return group;
        }
        if (!group) {
            if (!ExecOptions.linkPatterns()) {
                return false;
            }
            if (!isRecent()) {
                return false;
            }
        }
        return !this.selected;
    }

    boolean isSingle() {
        // Exactly one child. When Execution.flag is set, any odd child count counts instead.
        return Execution.flag ? (this.children.size() & 1) != 0 : this.children.size() == 1;
    }

    private void updateFixedSize() {
        // True when the lead or any child is cancelled. The scan stops at the first cancelled
        // child found.
        if (this.order.isCancelled()) {
            this.fixedSize = true;
            return;
        }
        boolean z = false;
        for (int i = this.children.size() - 1; i >= 0; i--) {
            if (this.children.getExecution(i).isCancelled()) {
                z = true;
                break;
            }
        }
        this.fixedSize = z;
    }

    public String toDebugString() {
        // Space-separated title, integer value, details, default label, "at:" value text and
        // status.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getTitle());
        stringBuffer.append(" "); //$NON-NLS-1$
        stringBuffer.append(getIntValue());
        stringBuffer.append(" "); //$NON-NLS-1$
        stringBuffer.append(getDetails());
        stringBuffer.append(" "); //$NON-NLS-1$
        stringBuffer.append(this.order.getDefaultLabel());
        stringBuffer.append(" at: ");
        stringBuffer.append(getValueText());
        stringBuffer.append(" ");
        stringBuffer.append(this.order.getStatusText());
        return stringBuffer.toString();
    }

    String getMaxName() {
        // Picks the greatest time key by String.compareTo over the lead and its children, so the
        // winner is the greatest text, not the latest instant. The result stays cached until
        // cachedText is cleared.
        if (!Execution.flag && this.cachedText == null) {
            String a = timeKey(this.order);
            for (int i = 0; i < this.children.size(); i++) {
                String a2 = timeKey(this.children.getExecution(i));
                if (a.compareTo(a2) < 0) {
                    a = a2;
                }
            }
            this.cachedText = a;
        }
        return this.cachedText;
    }

    private String timeKey(Execution execution) {
        DateTime time = execution.getTimeObject();
        // Time only for executions from today, date and time otherwise.
        return time.isToday() ? time.formatTime() : time.formatDateTime();
    }

    private int getCachedLots() {
        // Looks up the lot size once in the market rules registry by the lead's count and report
        // source. Missing rules give 1, and a rule whose lot size is 0 is looked up again on each
        // call.
        if (!Execution.flag && this.cachedLots == 0) {
            MarketRules rules = AppContext.getInstance().getMarketRulesRegistry()
                .find(this.order.getCount(), this.order.getReportSource());
            this.cachedLots = rules == null ? 1 : rules.getLotSize();
        }
        return this.cachedLots;
    }

    private void updateLatestTime() {
        // Starts from the lead's time and keeps the newest child time. When Execution.flag is set,
        // it returns before storing anything.
        long timeMillis = this.order.getTimeMillis();
        for (int i = 0; i < this.children.size(); i++) {
            long timeMillis2 = this.children.getExecution(i).getTimeMillis();
            if (Execution.flag) {
                return;
            }
            if (timeMillis < timeMillis2) {
                timeMillis = timeMillis2;
            }
        }
        this.latestTime = timeMillis;
    }

    String getLabel() {
        // A label given through setLabel takes precedence over the lead's default label.
        return this.label != null ? this.label : this.order.getDefaultLabel();
    }

    public boolean isDescendantOf(Position2 position2) {
        // Walks up the parent chain recursively. Passing null returns true for any row, since the
        // chain ends at a root whose parent is null.
        if (this.parent == position2) {
            return true;
        }
        if (this.parent == null) {
            return false;
        }
        return this.parent.isDescendantOf(position2);
    }

    public String getSingleName() {
        // The lead's exec id for a one-child row, empty otherwise.
        return this.children.size() != 1 ? "" : this.order.formatExecId(); //$NON-NLS-1$
    }

    public Position2 findByLevel(int i) {
        // Climbs to the ancestor at the given level: from level 3, asking for 1 climbs two
        // parents. The level must not exceed this row's, or the walk passes the root.
        return this.level == i ? this : this.parent.findByLevel(i);
    }

    /**
     * The lead execution, which carries the contract details of the row.
     */
    public Execution getContractDetails() {
        return this.order;
    }

    public String getExchangeText() {
        return this.order.getExchange();
    }

    public String getDescription() {
        return this.order.getDescription();
    }

    public double getPrice() {
        return this.order.getPrice();
    }

    /**
     * The shares of all executions of the row.
     */
    public int getQuantity() {
        int quantity = 0;
        for (int i = 0; i < this.children.size(); i++) {
            // The lead is one of the children, so its shares are included.
            quantity += this.children.getExecution(i).getLastShares();
        }
        return quantity;
    }

    /**
     * The row's key is its lead execution's: the execution id and its leg.
     */
    public String getPrimaryKey() {
        return this.order.formatExecId();
    }

    public int getSecondaryKey() {
        return this.order.getPosition();
    }

    public void setPending(boolean pending) {
        this.order.setPending(pending);
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isCancelled() {
        return this.order.isCancelled();
    }

    /**
     * Complete once no part of the order is left open.
     */
    public boolean isComplete() {
        return !this.order.isPartialFill();
    }

    /**
     * Static accessors that let other classes in the package reach the lead, the host, and a
     * direct recalculation that skips the timer.
     */
    static Execution orderOf(Position2 position2) {
        return position2.order;
    }

    static ExecSortModel hostOf(Position2 position2) {
        return position2.host;
    }

    static void recalculateOf(Position2 position2) {
        position2.recalculate();
    }
}
