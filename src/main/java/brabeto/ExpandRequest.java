package brabeto;

import java.util.ArrayList;
import java.util.List;

import feature.slb.SlbLot;

import jclient.Instrument2;

import jfix.InstrumentType;

/**
 * One row of a portfolio: the position an account holds in a contract, with its prices, values
 * and securities lending lots. Rows parsed from an order message (see OrderParser) carry the
 * order fields as well. Double.MAX_VALUE means a price or value has not arrived.
 */
public class ExpandRequest implements PortfolioItem {

    /** Positions smaller than this count as flat. */
    private static final double EPSILON = 1.0E-9;

    private static final char SEPARATOR = ',';

    private String account;
    private int conid;
    private int id = -1;
    private double position;
    private double marketPrice = Double.MAX_VALUE;
    private double marketValue = Double.MAX_VALUE;
    private double averageCost = Double.MAX_VALUE;
    private double costBasis = Double.MAX_VALUE;
    private double unrealizedPnl = Double.MAX_VALUE;
    private double realizedPnl = Double.MAX_VALUE;
    private Instrument2 instrument;
    private InstrumentType instrumentType;
    private String symbol;
    private String currency;
    private String exchange;
    /** A position is shown expanded (its total counts on a page) until its row is collapsed. */
    private boolean expanded = true;
    private boolean secondary;
    private int orderCount;
    private final List lots = new ArrayList();

    // order fields, set when the row comes from an order message
    private String orderId;
    private String route;
    private String sourceCode;
    private String type;
    private String description;
    private double price = Double.MAX_VALUE;
    private double auxPrice = Double.MAX_VALUE;
    private double limit = Double.MAX_VALUE;
    private double offset = Double.MAX_VALUE;
    private double scale = Double.MAX_VALUE;
    private double ratio = Double.MAX_VALUE;
    private double weight = Double.MAX_VALUE;
    private double factor = Double.MAX_VALUE;
    private int count;
    private boolean enabled;

    public ExpandRequest() {
        this(null, 0);
    }

    public ExpandRequest(String account, int conid) {
        this.account = account;
        this.conid = conid;
    }

    public ExpandRequest(int conid, double quantity, double marketValue) {
        this(null, conid);
        this.position = quantity;
        this.marketValue = marketValue;
    }

    /**
     * @return true when the value has arrived, that is, it is not Double.MAX_VALUE
     */
    public static boolean isValid(double value) {
        return value != Double.MAX_VALUE;
    }

    public static boolean isInvalid(double value) {
        return !isValid(value);
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * Rounds a fractional quantity to the nearest whole one.
     */
    public static int round(double value) {
        return (int) Math.round(value);
    }

    /**
     * @return the value rounded to an int; an unset value (Double.MAX_VALUE) gives
     *         Integer.MAX_VALUE
     */
    public static int toInt(double value) {
        if (!isValid(value)) {
            return Integer.MAX_VALUE;
        }
        return round(value);
    }

    /**
     * @return the value as a count, never below zero; an unset value counts as zero
     */
    public static int toCount(double value) {
        if (!isValid(value) || value <= 0.0) {
            return 0;
        }
        return (int) Math.floor(value + EPSILON);
    }

    /**
     * A missing position is shown as it is; only a present row that is collapsed is not expanded.
     */
    public static boolean isExpanded(ExpandRequest request) {
        return request == null || request.isExpanded();
    }

    public static String getExportHeader() {
        return "Account,ConId,Symbol,Type,Exchange,Currency,Position,Market Price,Market Value,"
                + "Average Cost,Unrealized P&L,Realized P&L";
    }

    /**
     * @return this row as one comma separated line, in the order of getExportHeader; unset
     *         values are left empty
     */
    public String toExportLine() {
        StringBuffer buf = new StringBuffer();
        append(buf, account).append(SEPARATOR);
        buf.append(conid).append(SEPARATOR);
        append(buf, getSymbol()).append(SEPARATOR);
        InstrumentType t = getInstrumentType();
        append(buf, t == null ? null : t.toString()).append(SEPARATOR);
        append(buf, getExchange()).append(SEPARATOR);
        append(buf, getCurrency()).append(SEPARATOR);
        buf.append(position).append(SEPARATOR);
        append(buf, marketPrice).append(SEPARATOR);
        append(buf, marketValue).append(SEPARATOR);
        append(buf, averageCost).append(SEPARATOR);
        append(buf, unrealizedPnl).append(SEPARATOR);
        append(buf, realizedPnl);
        return buf.toString();
    }

    private static StringBuffer append(StringBuffer buf, String text) {
        if (text != null) {
            // a separator inside a value would shift the columns
            buf.append(text.replace(SEPARATOR, ' '));
        }
        return buf;
    }

    /** A value as the currency positions' export writes it: plain, two to five decimals. */
    private static StringBuffer append(StringBuffer buf, double value) {
        return append(buf, jalrotor.NumberFormats.formatNullable(value, false));
    }

    /**
     * Rows are keyed by account and contract; rows of an order message by their order id.
     */
    public String getKey() {
        if (orderId != null) {
            return orderId;
        }
        return (account == null ? "" : account) + "/" + conid;
    }

    public String getAccountName() {
        return account;
    }

    /** The position's id: its contract's (6008, read by the order parser as the count) until one is set. */
    public int getId() {
        return id != -1 ? id : count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConid() {
        return conid;
    }

    public int getConId() {
        return conid;
    }

    /**
     * The contract code that adjustment settings are kept under.
     */
    public Integer getCode() {
        return new Integer(conid);
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getQuantity() {
        return position;
    }

    public void setQuantity(double quantity) {
        this.position = quantity;
    }

    /**
     * @return the position as a whole count; an unset position gives Integer.MAX_VALUE
     */
    public int getSize() {
        return toInt(position);
    }

    public void setSize(int size) {
        this.position = size;
    }

    public double getAmount() {
        return position;
    }

    public double getValue() {
        return position;
    }

    public boolean hasPosition() {
        return !isZero(position);
    }

    public boolean isLong() {
        return position > EPSILON;
    }

    public boolean isShort() {
        return position < -EPSILON;
    }

    /**
     * @return the position, the figure the single-portfolio views show first
     */
    public double getPrimaryValue() {
        return position;
    }

    /**
     * @return the market value of the position
     */
    public double getSecondaryValue() {
        return marketValue;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    /**
     * @return the average cost; when none was sent, the cost basis spread over the position
     */
    public double getAverageCost() {
        if (isValid(averageCost)) {
            return averageCost;
        }
        if (isValid(costBasis) && hasPosition()) {
            return costBasis / position;
        }
        return Double.MAX_VALUE;
    }

    public void setAverageCost(double averageCost) {
        this.averageCost = averageCost;
    }

    public double getCostBasis() {
        return costBasis;
    }

    public void setCostBasis(double costBasis) {
        this.costBasis = costBasis;
    }

    public double getUnrealizedPnl() {
        return unrealizedPnl;
    }

    public void setUnrealizedPnl(double unrealizedPnl) {
        this.unrealizedPnl = unrealizedPnl;
    }

    public double getRealizedPnl() {
        return realizedPnl;
    }

    public void setRealizedPnl(double realizedPnl) {
        this.realizedPnl = realizedPnl;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /**
     * Attaches the contract details; symbol, exchange, currency and type come from them unless
     * set on the row itself.
     */
    public void setContractDetails(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public InstrumentType getInstrumentType() {
        if (instrumentType == null && instrument != null) {
            return instrument.getInstrumentType();
        }
        return instrumentType;
    }

    public void setInstrumentType(InstrumentType instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getSymbol() {
        if (symbol == null && instrument != null) {
            return instrument.getSymbol();
        }
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCurrency() {
        if (currency == null && instrument != null) {
            return instrument.getCurrency();
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExchange() {
        if (exchange == null && instrument != null) {
            return instrument.getExchange();
        }
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    public boolean hasOrders() {
        return orderCount > 0;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * @return the securities lending lots of this position, in arrival order
     */
    public List getSlbLots() {
        return lots;
    }

    public List getLots() {
        return lots;
    }

    public void addLot(SlbLot lot) {
        lots.add(lot);
    }

    /**
     * Adds the lot that the following lot fields of an order message apply to.
     */
    public void setLot(SlbLot lot) {
        addLot(lot);
    }

    /**
     * A position with lots has children: its lots are shown as child rows beneath it.
     */
    public boolean hasChildren() {
        return !lots.isEmpty();
    }

    /**
     * Whether the lot rows of the position can be expanded under it: it holds more than one lot.
     */
    public boolean isExpandAllowed() {
        return lots.size() > 1;
    }

    /**
     * A group row stands for a group of positions and holds no contract of its own; a position with
     * lots is still a position, traded as one.
     */
    public boolean isGroupRow() {
        return conid == 0 && hasChildren();
    }

    /**
     * Rows parsed from an order message are the children of the position they belong to.
     */
    public boolean isChild() {
        return route != null;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the description as sent, which may be the numeric code of a name
     */
    public String getCodeText() {
        return description == null ? null : description.trim();
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAuxPrice() {
        return auxPrice;
    }

    public void setAuxPrice(double auxPrice) {
        this.auxPrice = auxPrice;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the reservation cycle of this position, which is its contract id
     */
    public int getCycle() {
        return conid;
    }

    public String toString() {
        return getKey() + " " + position;
    }
}
