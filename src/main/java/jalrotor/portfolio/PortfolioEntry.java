package jalrotor.portfolio;

import feature.slb.SlbLot;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import brabeto.ExpandRequest;

/**
 * Table row wrapping an ExpandRequest. Most values are read live from the source; only the
 * instrument, the lot and the selection flag live here.
 */
public class PortfolioEntry {
    private final ExpandRequest source;
    private Instrument2 pending;
    private boolean selected;
    private SlbLot extra;

    public InstrumentType getInstrumentType() {
        return this.source.getInstrumentType();
    }

    public ExpandRequest getSource() {
        return this.source;
    }

    public Instrument2 getInstrument() {
        return this.pending;
    }

    public boolean hasExtra() {
        return this.extra != null;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public SlbLot getExtra() {
        return this.extra;
    }

    public double getPosition() {
        return this.source.getPosition();
    }

    public int getConId() {
        return this.source.getConId();
    }

    public String getCurrency() {
        return this.source.getCurrency();
    }

    public String getSymbol() {
        return this.source.getSymbol();
    }

    public boolean isExpanded() {
        return this.source.isExpanded();
    }

    boolean isLong() {
        return this.source.isLong();
    }

    boolean isShort() {
        return this.source.isShort();
    }

    double getAverageCost() {
        return this.source.getAverageCost();
    }

    double getUnrealizedPnl() {
        return this.source.getUnrealizedPnl();
    }

    public String getExchange() {
        return this.source.getExchange();
    }

    public double getRealizedPnl() {
        return this.source.getRealizedPnl();
    }

    public double getMarketValue() {
        return this.source.getMarketValue();
    }

    public boolean isGroupRow() {
        return this.source.isGroupRow();
    }

    /**
     * Throws NullPointerException when no lot is set, so check hasExtra first.
     */
    public String getLotId() {
        return this.extra.getId();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Uses the instrument the source already carries. Otherwise, for non-group rows, it asks the
     * contract service for details and fills the instrument in later through ItemRequestCallback.
     * Group rows never get an instrument.
     */
    public PortfolioEntry(ExpandRequest source, PortfolioTableModel model) {
        int flow = PortfolioTable.flowKey;
        this.pending = null;
        this.source = source;
        ExpandRequest request = this.source;
        if (flow == 0) {
            if (request.getInstrument() != null) {
                this.pending = this.source.getInstrument();
                if (flow == 0) {
                    return;
                }
            }

            request = this.source;
        }

        if (!request.isGroupRow()) {
            AppContext.getInstance().getContractService().requestDetails(this.source.getConId(),
                    this.source.getInstrumentType(), new ItemRequestCallback(this, model));
        }
    }

    public void setExtra(SlbLot extra) {
        this.extra = extra;
    }

    boolean hasChildren() {
        return this.source.hasChildren();
    }

    boolean isChild() {
        return this.source.isChild();
    }

    /**
     * Does nothing until an instrument is known.
     */
    public void detach() {
        Instrument2 instrument = this.pending;
        if (PortfolioTable.flowKey == 0) {
            if (instrument == null) {
                return;
            }

            instrument = this.pending;
        }

        instrument.removeListener(this);
    }

    /**
     * Lets the callback store the instrument it received; returns it unchanged.
     */
    static Instrument2 setPending(PortfolioEntry entry, Instrument2 instrument) {
        entry.pending = instrument;
        return instrument;
    }

    static Instrument2 getPending(PortfolioEntry entry) {
        return entry.pending;
    }

    /** Set on positions the user marked to be liquidated last. */
    private boolean liquidateLast;

    public int getConid() {
        return getConId();
    }

    /**
     * The currency the row's amounts are in; the columns convert their amounts into the base
     * currency by it.
     */
    public String getSecType() {
        return getCurrency();
    }

    /** The instrument type of the position. */
    public InstrumentType getStatus() {
        return getInstrumentType();
    }

    public double getQuantity() {
        return getPosition();
    }

    /** Market value per unit of the position; Double.MAX_VALUE while there is no position. */
    public double getMarketPrice() {
        double position = getPosition();
        return position == 0 ? Double.MAX_VALUE : getMarketValue() / position;
    }

    /** The instrument's description once known, else the symbol. */
    public String getDescription() {
        return (this.pending != null && this.pending.getDescription() != null) ? this.pending.getDescription()
                : getSymbol();
    }

    /** Symbol and exchange, as a window about this position is titled. */
    public String getTitle() {
        String exchange = getExchange();
        return (exchange == null || exchange.length() == 0) ? getSymbol() : getSymbol() + " @" + exchange;
    }

    /** True while a position is held, which the close and liquidation items act on. */
    public boolean isClosed() {
        return getPosition() != 0;
    }

    /** True for rows that stand for a group of positions rather than one position. */
    public boolean isEnabled() {
        return isGroupRow();
    }

    /** A currency pair's position, described as its symbol and currency (EUR.USD). */
    public boolean isRealized() {
        return getInstrumentType() == InstrumentType.CASH;
    }

    /** Whether the position is marked to be liquidated last. */
    public boolean isTradable() {
        return this.liquidateLast;
    }

    public void setTradable(boolean liquidateLast) {
        this.liquidateLast = liquidateLast;
    }

    /** Takes the instrument the source carries now, dropping the one known before. */
    public void refresh() {
        this.pending = this.source.getInstrument();
    }
}
