/*
 * Table row that gathers the execution reports for one contract, keeping running buy and sell
 * quantities and amounts, commission, and a summary string of the report sources. The constructor
 * takes its ids from the first Execution. It then either fetches a combo contract through a
 * ConidExchangeComboKey or listens for the instrument quote, and then applies that first report.
 * Later reports arrive through updateReport, which uses trackReport to reject double adds and
 * unknown removals before changing the sums. Getters scale amounts by the attached instrument's
 * multiplier, format averages with market rules, and cache the display name until refreshView
 * clears it.
 */
package talrenex;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.AbstractRowType;
import jclient.AppContext;
import jclient.Instrument2;
import jalrorio.ConidExchangeComboKey;
import jalrorio.StrategyGroups;
import jfix.ComboInfo;
import jfix.OrderCodes;
import jmarketrules.MarketRules;
import belvalio.IPriceFormatter;
import jtable.layout.LayoutTableModel;
import jutils.AdjustmentSettings;
import jutils.ValueRules;

public class ExecPosition extends AbstractRowType {
    private static final String BOUGHT_SIDE = "BOT";
    private static final String SOLD_SIDE = "SLD";
    private final int conId;
    private final ComboInfo contract;
    private final String accountId;
    /**
     * Holds the getReportSource values of accepted reports. A copy-on-write set lets joinExecIds
     * iterate while updateReport changes it.
     */
    private final CopyOnWriteArraySet execIds = new CopyOnWriteArraySet();
    private MarketRules marketRule;
    private final Execution report;
    private final DecimalFormat decimalFormat;
    private final IPriceFormatter priceFormatter;
    private String cachedText;
    /**
     * Keys are formatExecId values of reports added and not yet removed, which lets trackReport
     * detect duplicates and unknown removals.
     */
    private Set seenReports = new HashSet();
    /**
     * The four running sums are raised on add and lowered on removal, so removing a report
     * reverses what adding it did.
     */
    private double buyQuantity;
    private double sellQuantity;
    private double buyAmount;
    private double sellAmount;
    private double commission;
    private String summary;

    int getConId() {
        return this.conId;
    }

    ComboInfo getComboInfo() {
        return this.contract;
    }

    IPriceFormatter getPriceFormatter() {
        return this.priceFormatter;
    }

    public String getSummary() {
        return this.summary;
    }

    public Execution getReport() {
        return this.report;
    }

    public double getCommission() {
        return this.commission;
    }

    public double getSellQuantity() {
        return this.sellQuantity;
    }

    public double getBuyQuantity() {
        return this.buyQuantity;
    }

    public double getSellAmount() {
        // Amounts are stored unscaled and multiplied on each read, using 1 until an instrument is
        // attached.
        return this.sellAmount * getMultiplier();
    }

    public double getBuyAmount() {
        return this.buyAmount * getMultiplier();
    }

    ExecPosition(Execution key, LayoutTableModel model, IPriceFormatter priceFormatter, DecimalFormat decimalFormat) {
        super(model);
        String exchange;
        String currency;
        setSelected(true);
        this.report = key;
        // The contract id comes from the report's getCount, and the account id from formatExecId;
        // getKey later pairs that account id with -1.
        this.conId = key.getCount();
        this.contract = key.getComboInfo();
        this.decimalFormat = decimalFormat;
        this.priceFormatter = priceFormatter;
        this.accountId = key.formatExecId();
        // Contracts that need a lookup subscribe to a combo key; others ask for their contract by
        // id and take it when it arrives.
        if (needsContractLookup()) {
            // For isCombo2 reports the exchange and currency are fixed to SMART and USD. Other
            // reports take them from the report's source and leg key.
            if (key.isCombo2()) {
                exchange = "SMART";
                currency = "USD";
            } else {
                exchange = key.getReportSource();
                currency = key.getLegKey();
            }
            ConidExchangeComboKey comboKey = new ConidExchangeComboKey(this.conId, exchange, this.contract.getSymbol(), currency, StrategyGroups.COMBO_TYPE.getValue(), this.contract.getRatioCode(), this.contract.getCode(), this.contract.getType(), this.contract.getPriceType(), null);
            // The handler receives this row and the key, so the fetched combo can be applied to
            // this row later.
            AppContext.current().getComboManager().fetchCombo(comboKey, true, new ComboContractHandler(this, comboKey));
        } else {
            AppContext.current().getInstruments().getQuote(this.conId, this.report.getSecType()).addListener(new SummaryRowAdapter(this));
        }
        // The report passed to the constructor is counted at once as an added report.
        updateReport(key, true);
    }

    /**
     * After attaching the instrument the cached name is dropped, so the next display picks up the
     * alias, and amounts now use its multiplier.
     */
    synchronized void applyOrder(Instrument2 order) {
        attachEc(order);
        refreshView();
    }

    synchronized void updateReport(Execution key, boolean added) {
        // A report that trackReport rejects changes no sums, ids or summary.
        if (trackReport(key, added)) {
            // Reports with isBuy true go through updateQuantities; all others go through
            // updateAmounts.
            if (key.isBuy()) {
                updateQuantities(key, added);
            } else {
                updateAmounts(key, added);
            }
            if (added) {
                this.execIds.add(key.getReportSource());
            } else {
                this.execIds.remove(key.getReportSource());
            }
            // The summary is rebuilt after every accepted add or remove.
            this.summary = joinExecIds();
        }
    }

    /**
     * Returns false, after logging, when an add repeats a known formatExecId or a removal names
     * one never added. Adding X twice keeps one entry and rejects the second add.
     */
    private boolean trackReport(Execution key, boolean added) {
        boolean contains;
        boolean result = true;
        if (added) {
            if (this.seenReports.contains(key.formatExecId())) {
                AdjustmentSettings.logError("Error: ExecReportElement being added multiple times: " + key);
                result = false;
            }
            this.seenReports.add(key.formatExecId());
        } else {
            if (this.seenReports.remove(key.formatExecId())) {
                contains = result;
            } else {
                AdjustmentSettings.logError("Error: ExecReportElement not previously added being removed: " + key);
                contains = false;
            }
            result = contains;
        }
        return result;
    }

    public MarketRules getMarketRule() {
        // The lookup runs once and is then cached; a null result is looked up again on every call.
        if (this.marketRule == null) {
            this.marketRule = AppContext.current().getMarketRules().findRules(this.conId, null);
        }
        return this.marketRule;
    }

    public double getMultiplier() {
        Instrument2 order = getOrder();
        if (order == null) {
            return 1.0d;
        }
        return order.getMultiplier();
    }

    private void updateAmounts(Execution key, boolean added) {
        // The side decides which pair of sums changes. An add uses offset × min value, while a
        // removal uses the old shares × old price, so adding offset 100 at 1.5 raises buyQuantity
        // by 100 and buyAmount by 150.
        if (OrderCodes.isSideMatch(key.getSide())) {
            if (added) {
                this.buyQuantity += key.getOffset();
                this.buyAmount += key.getOffset() * key.getMinValue();
            } else {
                this.buyQuantity -= key.getOldShares();
                this.buyAmount -= key.getOldShares() * key.getOldPrice();
            }
        } else if (added) {
            this.sellQuantity += key.getOffset();
            this.sellAmount += key.getOffset() * key.getMinValue();
        } else {
            this.sellQuantity -= key.getOldShares();
            this.sellAmount -= key.getOldShares() * key.getOldPrice();
        }
    }

    private void updateQuantities(Execution key, boolean added) {
        boolean isBuy = OrderCodes.isSideMatch(key.getSide());
        double quantity;
        double amount;
        if (added) {
            // On add the quantity and amount come from the report's avg-price and cum-filled
            // fields, and on removal from its old amount and old value.
            quantity = key.getAvgPrice();
            amount = key.getCumFilled();
        } else {
            quantity = key.getOldAmount();
            amount = key.getOldValue();
        }
        // Double.MAX_VALUE marks a value that is not available
        if (quantity == Double.MAX_VALUE || amount == Double.MAX_VALUE) {
            // If either value is the sentinel, the whole update is skipped so the quantity and
            // amount sums stay paired.
            return;
        }
        if (isBuy) {
            if (added) {
                this.buyQuantity += quantity;
                this.buyAmount += amount;
            } else {
                this.buyQuantity -= quantity;
                this.buyAmount -= amount;
            }
        } else if (added) {
            this.sellQuantity += quantity;
            this.sellAmount += amount;
        } else {
            this.sellQuantity -= quantity;
            this.sellAmount -= amount;
        }
    }

    /**
     * True only when a contract is present, its text form is non-empty, and the smart setting is
     * off.
     */
    public boolean needsContractLookup() {
        ComboInfo info = this.contract;
        if (info == null) {
            return false;
        }
        if (!AdjustmentSettings.hasText(info.toString())) {
            return false;
        }
        return !AppContext.current().getSettings().isSmartEnabled();
    }

    public synchronized boolean isFlat2() {
        if (this.buyQuantity != 0.0d) {
            return false;
        }
        return this.sellQuantity == 0.0d;
    }

    ExecKeyPair getKey() {
        return new ExecKeyPair(this.accountId, -1);
    }

    /**
     * Empty ids are skipped and the rest are joined with ", " after a leading space, so the
     * sources A, empty and B give " A, B".
     */
    private String joinExecIds() {
        String result = null;
        for (String execId : (CopyOnWriteArraySet<String>) this.execIds) {
            if (!AdjustmentSettings.hasText(execId)) {
                continue;
            }
            if (result != null) {
                result = result + ", " + execId;
            } else {
                result = execId;
            }
        }
        return " " + result;
    }

    /**
     * The average is value / quantity, multiplied by the market rule's scale when a rule exists;
     * 150 over 100 with scale 1 gives 1.5. The plain decimal format is used when the formatter
     * reports usesRules or there is no rule; otherwise the rule-aware formatter is used.
     */
    public String formatPrice(double value, double quantity) {
        if (AdjustmentSettings.isMissing(quantity)) {
            return null;
        }
        double avg = value / quantity;
        MarketRules mr = getMarketRule();
        if (mr != null) {
            avg *= mr.getScale();
        }
        if (this.priceFormatter.usesRules() || mr == null) {
            return this.decimalFormat.format(avg);
        }
        return this.priceFormatter.format(avg, mr);
    }

    public String formatValue(double value) {
        // Without an attached instrument there is no value to show, so null is returned.
        if (AdjustmentSettings.isMissing(value) || getOrder() == null) {
            return null;
        }
        MarketRules rules = getMarketRule();
        if (rules == null) {
            return AdjustmentSettings.formatDefault(value);
        }
        return rules.formatPrice(value);
    }

    public String getDisplayName() {
        if (this.cachedText == null) {
            // The name starts from the pool for this report, and the instrument's alias is
            // appended in parentheses when it has text.
            StringBuffer sb = new StringBuffer(AccountContext.fetchPool(this.report));
            Instrument2 order = getOrder();
            if (!(order == null || !AdjustmentSettings.hasText(order.getAlias()))) {
                sb.append(" (" + order.getAlias() + ")");
            }
            this.cachedText = sb.toString();
        }
        return this.cachedText;
    }

    public void clearCache() {
        this.cachedText = null;
    }

    /**
     * Builds the display name again, as the instrument now attached may carry an alias, and draws
     * the row again.
     */
    void refreshView() {
        clearCache();
        notifyRowChanged();
    }

    ValueRules getValueRules() {
        return this.report.getTimeObject();
    }

    @Override
    public int getKind() {
        return 2;
    }

    public void accumulateCommission(Execution execReport, boolean created) {
        // When created and an earlier commission is set, that earlier value is taken out before
        // the live amount is added. An old 1.0 replaced by 1.2 therefore nets +0.2.
        double oldCommission = execReport.getLiveValue();
        if (created && AdjustmentSettings.isSet(oldCommission)) {
            this.commission -= oldCommission;
        }
        this.commission += execReport.getLiveAmount();
    }

    public String getSellAveragePrice() {
        return formatPrice(this.sellAmount, this.sellQuantity);
    }

    public String getBuyAveragePrice() {
        return formatPrice(this.buyAmount, this.buyQuantity);
    }

    static int conIdOf(ExecPosition p) {
        return p.conId;
    }
}
