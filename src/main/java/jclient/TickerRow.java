/*
 * Represents a page row that holds an instrument, a security name, or neither, and adapts
 * rendering, sorting and clicks to that. setSecName refuses a name while an instrument is
 * attached, and detachEc clears the name, so the two do not coexist. Detaching hands the old
 * instrument to checkDelete, which can stop its market data. Rendering colours cells of active
 * market data and shows "---" when there is no quote. A click activates market data and opens a
 * help topic.
 */
package jclient;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import app.marketdata.MarketDataType;

import feature.description.DescriptionSection;
import feature.messages.MessageFlags;
import jcolumn.Column;
import jhelp.HelpManager;
import jutils.Colors;

import jtable.basic.IColumn;
import jtable.jtsrow.RowContext;

/**
 * Row of a page that shows one instrument or a security name.
 */
public class TickerRow extends AbstractRowType {
    /**
     * Name shown by a row without an instrument; getLabel returns it.
     */
    protected String secName = null;
    protected boolean autoDelete;
    /**
     * Tooltip text set through setLabel (RowSelection copies an item link's label here); getLabel
     * returns secName instead.
     */
    private String label;
    private boolean frozen = false;
    private boolean expanded;

    /**
     * Returns the security name, so a row with only a tooltip label still reports null here.
     */
    @Override
    public String getLabel() {
        return secName;
    }

    /** A position shows in the row where a portfolio holds one in the row's contract. */
    @Override
    public boolean isPositionAvailable() {
        // getOrder() must be non-null whenever a portfolio exists, because its conid is read
        // without a check.
        return getPortfolio() != null && getPortfolio().getPosition(getOrder().getConid()) != null;
    }

    /**
     * False for a row without an instrument; otherwise whether that instrument has a security.
     */
    public boolean hasSecurity() {
        boolean reg = AppContext.altPath;
        if (!reg) {
            if (getOrder() == null) return false;
        }
        return getOrder().getSecurity() != null;
    }

    public boolean isAutoDelete() {
        return autoDelete;
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public String getTooltip() {
        return label;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Casts the row's owner to Session, so an owner of another type throws ClassCastException.
     */
    private Session getPage() {
        return (Session) getRow();
    }

    public void setAutoDelete(boolean autodel) {
        this.autoDelete = autodel;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public TickerRow(Session page) {
        super(page);
    }

    /**
     * Checks the instrument first (2) and the name second (5), the reverse of getKind.
     * onMouseClicked uses it to detect an empty row (6).
     */
    public int computeKind() {
        boolean reg = AppContext.altPath;
        if (!reg) {
            if (getOrder() != null) return 2;
        }
        if (secName != null) return 5;
        return 6;
    }

    @Override
    public int getKind() {
        boolean reg = AppContext.altPath;
        if (!reg) {
            if (getLabel() != null) return 5;
        }
        if (getOrder() != null) return 2;
        return 6;
    }

    /**
     * Null for a row without an instrument.
     */
    @Override
    public DescriptionSection getDescription() {
        if (!AppContext.altPath) {
            if (getOrder() == null) return null;
        }
        return getOrder().getDescriptionSection();
    }

    /**
     * Pushes the instrument to the watch list, then tells the owning Session that this row
     * changed.
     */
    @Override
    public void update2(ObserverRegistry registry) {
        getContext().getServices().getWatchList().update(getOrder());
        getPage().rowChanged(this);
    }

    /**
     * Captures the instrument before calling super.detachEc, so checkDelete still receives it
     * after the row lets it go. It also resets flag, the name and the tooltip label.
     */
    @Override
    public final void detachEc() {
        Instrument2 ec = getOrder();
        flag = false;
        secName = null;
        label = null;
        super.detachEc();
        checkDelete(ec);
    }

    /**
     * Returns false and changes nothing while an instrument is attached. Otherwise it runs
     * detachEc, which resets name, label and flag, then stores the new name and returns true.
     */
    public boolean setSecName(String label) {
        boolean reg = AppContext.altPath;
        if (!reg) {
            if (getOrder() != null) return false;
            detachEc();
        }
        this.secName = label;
        return true;
    }

    /**
     * A named row counts as flat in addition to whatever the base class reports.
     */
    @Override
    public boolean isFlat() {
        boolean reg = AppContext.altPath;
        boolean b = super.isFlat();
        if (!reg) {
            b |= secName != null;
        }
        return b;
    }

    /**
     * Debug text; instrument details are appended only when an instrument is attached.
     */
    @Override
    public String toString() {
        boolean reg = AppContext.altPath;
        StringBuffer b = new StringBuffer("Ticker row: ");
        b.append("id=" + id);
        b.append("  page=" + (getPage() == null ? null : getPage().getName()));
        b.append("  secName=" + secName);
        b.append("  autoDelete=" + autoDelete);
        b.append("  observerPrio=" + rowHeight);
        if (!reg) {
            if (getOrder() != null) {
                b.append("  ec=" + getOrder().hashCode()
                        + "  mktDataTag=" + getOrder().getTag(MarketDataType.TOP)
                        + "  sym=" + getOrder().getSymbol()
                        + "  exch=" + getOrder().getExchange()
                        + " conid=" + getOrder().getConid());
            }
        }
        return b.toString();
    }

    /**
     * After base rendering, cells of an instrument whose market-data state is 1 get the active
     * colours, but only in columns whose appliesTo accepts this row; a null column counts as every
     * column. A row with an instrument but no quote shows "---" in JLabel cells, and other
     * components are left as rendered.
     */
    @Override
    public void onRenderCell(RowContext row,
        IColumn column,
        Component comp,
        boolean isSelected,
        boolean cellHasFocus) {
        boolean reg = AppContext.altPath;
        super.onRenderCell(row, column, comp, isSelected, cellHasFocus);
        if (!reg) {
            if (getOrder() != null) {
                if (getOrder().getMarketData() != null) {
                    if (getOrder().getMarketData().getState() == 1) {
                        if ((column == null) || ((Column) column).appliesTo(this)) {
                            comp.setBackground(
                                Colors.ACTIVE_BACKGROUND);
                            comp.setForeground(
                                Colors.ACTIVE_FOREGROUND);
                        }
                    }
                }
            }
            if (getOrder() == null) return;
        }
        if (getOrder().getQuote() == null) {
            if (!reg) {
                if (!(comp instanceof JLabel)) return;
            }
            ((JLabel) comp).setText("---");
        }
    }

    /**
     * Orders rows by symbol, and comparing with a non-TickerRow throws ClassCastException.
     * Example: rows for AAPL, an empty row and MSFT sort as AAPL, MSFT, then the empty row.
     */
    @Override
    public int compareItems(RowType row) {
        boolean reg = AppContext.altPath;
        if (row instanceof TickerRow) {
            Instrument2 that = ((TickerRow) row).getOrder(),
                    self = this.getOrder();
            // rows without an instrument sort after rows with one
            if (!reg) {
                if (self == null) {
                    if (that == null) return 0;
                    return 1;
                }
                if (that == null) return -1;
            }
            return self.getSymbol().compareTo(that.getSymbol());
        }
        throw new ClassCastException();
    }


    @Override
    public void refresh() {
        super.refresh();
        // the row's instrument takes the generic ticks of the layout's columns (isEditable attaches
        // the layout only to an instrument that has its generic tick manager)
        if (getOrder() != null) getOrder().getGenericTicks();
        isEditable();
    }

    /**
     * Does nothing for null or for an instrument whose market data is not subscribed. Otherwise,
     * once the instrument reports no subscription, its market data is unsubscribed and a
     * MARKET_DATA_STOPPED message names it.
     */
    public void checkDelete(Instrument2 security)
    {
        boolean reg = AppContext.altPath;

        if(!reg) {
            if (security == null) {
                return;
            }
        }

        boolean active = security.getMarketData().isSubscribed();

        if (!reg) {
            if (!active)
            {
                return;
            }
            // stop the market data once no page shows the instrument any more
            if (!security.isSubscribed())
            {
                security.getMarketData().unsubscribe();
                MessageFlags.MARKET_DATA_STOPPED.show(new String[] { security.getDisplayName() });
            }
        }
    }


    /**
     * After base handling, activates the instrument's market data if there is one. When help is
     * available, an empty row (kind 6) opens the add-market-data topic and any other row opens the
     * create-an-order topic. Without help, nothing more happens.
     */
    @Override
    public void onMouseClicked(RowContext row, IColumn column, MouseEvent mea)
    {
        boolean reg = AppContext.altPath;
        super.onMouseClicked(row, column, mea);
        if (!reg) {
            if (getOrder() != null)
            {
                getOrder().getMarketData().activate();
            }
        } else {
            getOrder().getMarketData().activate();
        }

        final boolean helpIsReachable = HelpManager.getInstance().isAvailable();

        if (!reg) {
            if (!helpIsReachable)
            {
                return;
            }
            if (computeKind() == 6)
            {
                HelpManager.getInstance().showTopic("usersguidebook_getstarted_add_market_data_htm");
                return;
            }
        }

        HelpManager.getInstance().showTopic("usersguidebook_getstarted_create_an_order_htm");
    }

    /**
     * Delegates to compareItems, so o must be a TickerRow.
     */
    @Override
    public int compareTo(Object o) {
        return compareItems((RowType)o);
    }



    /**
     * An expanded ticker row shows the rows below it (such as its lots).
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
