package jclient;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import feature.description.DescriptionSection;
import jclient.record.OrderRecord;
import jcolumn.Layout;
import jcolumn.StyleHandler;
import jcolumn.VolatilitySensitiveTickerColumn;

import jfix.InstrumentType;

import belvalio.NamedDefaultKey;

import jtable.basic.IColumn;
import jtable.jtsrow.BaseRow;
import jtable.row.RowFormat;
import jtable.row.RowModel;
import jtable.row.RowTableModel;
import jutils.LogUtil;
import trader.common.RowListener;
import trader.common.data.table.DataRow;

/**
 * Base table row with a sequential id. Most accessors return null or false unless a subclass
 * overrides them.
 */
public abstract class RowType extends BaseRow
    implements Comparable
{

    /**
     * Shared counter for row ids. resetCounter restarts it at 1, so ids are unique only between
     * resets.
     */
    static int idCounter = 1;
    public static final int ROW_TYPE_ONE = 1;
    public static final int ROW_TYPE_TWO = 2;
    public static final int ROW_TYPE_THREE = 3;
    public static final int ROW_TYPE_FOUR = 4;
    public static final int ROW_TYPE_FIVE = 5;
    public static final int ROW_TYPE_SIX = 6;
    public static final int ROW_TYPE_SEVEN = 7;
    public static final int ROW_TYPE_EIGHT = 8;
    public static final int ROW_TYPE_NINE = 9;
    public static final int ROW_TYPE_TEN = 10;
    private RowModel row;
    protected int id;
    protected boolean flag;
    private int level;
    protected int rowHeight;
    private Set listeners;

    public final RowModel getRow()
    {
        return row;
    }

    public int getId()
    {
        return id;
    }

    public int getOrdinal()
    {
        return id;
    }

    public Instrument2 getOrder()
    {
        return null;
    }

    public Order getSecurity()
    {
        return null;
    }

    public DataRow getTableData()
    {
        return null;
    }

    /**
     * Whether the row has a price distance: a row of an order with a price.
     */
    public boolean hasDistance()
    {
        Order order = getSecurity();
        return order != null && PriceMath.isPriceSet(order.getPrice());
    }

    /**
     * Measures how far the price of the row's order lies from the market.
     */
    public DistanceCalculator getDistanceCalculator()
    {
        return new DistanceCalculator();
    }

    /**
     * The distance of the row's order price from the price of the contract, in price units;
     * PriceMath.NO_PRICE while either is unknown.
     */
    public class DistanceCalculator
    {
        public double distance(Instrument2 instrument)
        {
            Order order = getSecurity();
            double market = instrument == null ? PriceMath.NO_PRICE : instrument.getPrice();
            if (order == null || !PriceMath.isPriceSet(market) || !PriceMath.isPriceSet(order.getPrice())) {
                return PriceMath.NO_PRICE;
            }
            return Math.abs(order.getPrice() - market);
        }
    }

    /**
     * The algo whose row this is, null for rows of other kinds.
     */
    public DataRow getAlgoRow()
    {
        return null;
    }

    public String getLabel()
    {
        return null;
    }

    public String getTooltip()
    {
        return null;
    }

    public int getLevel()
    {
        return level;
    }

    public Instrument2 getParentOrder()
    {
        return null;
    }

    public Layout getLayout()
    {
        return row.getLayout();
    }

    public DescriptionSection getDescription()
    {
        return null;
    }

    public NamedDefaultKey getDefaultKey()
    {
        return null;
    }

    public RowFormat getRowFormat()
    {
        return getRow().getRowFormat();
    }

    /**
     * Requires getOrder to return non-null, but the base getOrder returns null.
     */
    public OrderRecord getRecord()
    {
        return getOrder().getPriceMath().getRecord();
    }

    public boolean hasOrder()
    {
        return getSecurity() != null;
    }

    /**
     * A row is detached after dispose, or when it was constructed with a null model.
     */
    public boolean isDetached()
    {
        return row == null;
    }

    @Override
    public boolean isPlaceholder()
    {
        return false;
    }

    public boolean isExpandable()
    {
        return false;
    }

    public boolean isSortable()
    {
        return false;
    }

    public boolean isTotal()
    {
        return false;
    }

    public boolean isHidden()
    {
        return false;
    }

    public boolean isGrouped()
    {
        return false;
    }

    /**
     * The orders of the group the row's order belongs to, null for a row without an order or
     * outside a group.
     */
    public java.util.List getGroup()
    {
        Order order = getSecurity();
        return order == null ? null : order.getGroup();
    }

    public boolean isPinned()
    {
        return false;
    }

    public boolean isCollapsible()
    {
        return false;
    }

    /**
     * A row without an order is never terminal.
     */
    public boolean isTerminal()
    {
        Instrument2 order = getOrder();
        if(!AppContext.guard && order == null)
        {
            return false;
        } else
        {
            order = getOrder();
            return order.getInstrumentType() == InstrumentType.TERMINAL;
        }
    }

    public void setSelected(boolean selected)
    {
        flag = selected;
    }

    public void setLevel(int level1)
    {
        level = level1;
    }

    public final void setRow(RowModel model)
    {
        row = model;
    }

    public abstract boolean isFlat();

    public abstract int getKind();

    public abstract void refresh();

    public abstract void clearState();

    public abstract IColumn createColumn(Layout layout, int i);

    protected static AppContext getContext()
    {
        return AppContext.getInstance();
    }

    public static void resetCounter()
    {
        idCounter = 1;
    }

    /**
     * Each row takes the next id and starts with height 6. Listeners live in a synchronized set,
     * so adding the same listener twice notifies it once.
     */
    public RowType(RowModel model)
    {
        id = idCounter++;
        rowHeight = 6;
        listeners = Collections.synchronizedSet(new HashSet());
        row = model;
    }

    public boolean isVisibleIn(Layout layout)
    {
        // Requires both a status-filtered layout and an order whose status is visible. Rows
        // without an order are never visible.
        return layout.isStatusFiltered() && (getOrder() == null ? false : getOrder().getStatus().isVisible());
    }

    public void clearFlag()
    {
        flag = false;
    }

    public boolean isFlagged()
    {
        return flag;
    }

    @Override
    public String toString()
    {
        return "rowType [" + getKind() + "]   order [" + getSecurity() + "]";
    }

    /**
     * Fallback that logs an error and treats the pair as equal.
     */
    public int compareRowType(RowType rowtype)
    {
        LogUtil.logError("Cannot compare these row types: " + rowtype);
        return 0;
    }

    /**
     * The order of two rows in a sorted table; rows that sort by their own rule override it.
     */
    public int compareItems(RowType other)
    {
        return compareRowType(other);
    }

    /**
     * Default rendering of one cell of the row in the model's table.
     */
    public void prepareRenderer(RowTableModel model, IColumn column, Component component, boolean selected, boolean focused)
    {
        onRenderCell(model, column, component, selected, focused);
    }

    public void setRowHeight(int i)
    {
        rowHeight = i;
    }

    public static final void applyErrorStyle(Component component)
    {
        component.setBackground(Color.PINK);
        component.setForeground(Color.BLACK);
    }

    /**
     * Redraws the row in its model; a detached row, or one the model does not hold, is left as is.
     */
    public void notifyRowChanged()
    {
        RowModel model = row;
        if(model == null)
            return;
        int index = model.indexOf(this);
        if(index >= 0)
            model.fireTableRowsUpdated(index, index);
    }

    /**
     * Told when the row moved to another index of its model.
     */
    public void onIndexChanged(int index)
    {
    }

    public void onLoad()
    {
    }

    public void onClose()
    {
    }

    public void onShow()
    {
    }

    public void onHide()
    {
    }

    public void onResize()
    {
    }

    public void onFocus()
    {
    }

    public void onBlur()
    {
    }

    public void onDeselect()
    {
    }

    public void onSelect()
    {
    }

    /**
     * Hooks and clearState run first, then listeners hear of the disposal. Only after that are
     * listeners and the model dropped, after which isDetached is true.
     */
    @Override
    public void dispose()
    {
        onClose();
        clearState();
        notifyListeners();
        listeners.clear();
        row = null;
    }

    /**
     * Each registered listener gets onRowDisposed once per call.
     */
    public void notifyListeners()
    {
        for(Iterator iterator = Arrays.asList(listeners.toArray()).iterator(); iterator.hasNext();)
        {
            RowListener listener = (RowListener)iterator.next();
            listener.onRowDisposed();
            if(AppContext.guard)
                break;
        }

    }

    /**
     * Does nothing for a detached row.
     */
    public void removeFromRow()
    {
        if(!AppContext.guard && row == null)
            return;
        row.removeRow(this);
    }

    public boolean isApplicable(Instrument2 order)
    {
        return false;
    }

    /**
     * Lets go of the row's resources: clears its state and tells its listeners. Rows bound to an
     * instrument also detach from it.
     */
    public void release()
    {
        clearState();
        notifyListeners();
    }

    /**
     * Marks a cell as highlighted.
     */
    public static final void highlight(Component component)
    {
        component.setBackground(Color.YELLOW);
        component.setForeground(Color.BLACK);
    }

    /**
     * The instrument of the row, or null for rows without one.
     */
    public Instrument2 getInstrument()
    {
        return getOrder();
    }

    public Instrument2 getContract()
    {
        return getOrder();
    }

    public int getRowKind()
    {
        return getKind();
    }

    /** The position held in the row's contract; 0 without a contract. */
    public double getPosition()
    {
        return getOrder() == null ? 0 : getOrder().getCurrentPosition();
    }

    /** The market data of the row's contract. */
    public PriceMath getTicker()
    {
        return getOrder().getTicker();
    }

    /** Computes the profit and loss of the row's position from its cost in the portfolio. */
    public PnLCalculator getPnLCalculator()
    {
        return new PnLCalculator(getOrder());
    }

    /**
     * The profit and loss of a position at a price, against the average cost (by unit) or the
     * cost basis (in all) that the portfolio holds for the contract; Double.MAX_VALUE while the
     * price or the cost is unknown.
     */
    public static class PnLCalculator
    {
        private final Instrument2 instrument;

        PnLCalculator(Instrument2 instrument)
        {
            this.instrument = instrument;
        }

        public double calculate(double position, double price, boolean byAverageCost)
        {
            brabeto.ExpandRequest entry = instrument == null || instrument.getPortfolio() == null
                    ? null : instrument.getPortfolio().getPosition(instrument.getConid());
            if (entry == null || !PriceMath.isPriceSet(price))
            {
                return Double.MAX_VALUE;
            }
            double value = position * price * instrument.getMultiplier();
            if (byAverageCost)
            {
                double cost = entry.getAverageCost();
                return cost == Double.MAX_VALUE ? Double.MAX_VALUE : value - position * cost * instrument.getMultiplier();
            }
            double basis = entry.getCostBasis();
            return brabeto.ExpandRequest.isValid(basis) ? value - basis : Double.MAX_VALUE;
        }
    }

    /**
     * Kind 2 is a ticker row.
     */
    public boolean isTickerRow()
    {
        return getKind() == ROW_TYPE_TWO;
    }

    /**
     * Kind 4 is a total row.
     */
    public boolean isTotalRow()
    {
        return getKind() == ROW_TYPE_FOUR || isTotal();
    }

    /**
     * Kind 5 is a row that only carries a label, such as a group's header.
     */
    public boolean isGroupHeader()
    {
        return getKind() == ROW_TYPE_FIVE;
    }

    /**
     * Kind 9 is the summary of a group of rows.
     */
    public boolean isSummaryRow()
    {
        return getKind() == ROW_TYPE_NINE;
    }

    /**
     * Kind 6 is an empty row without data.
     */
    public boolean hasData()
    {
        return getKind() != ROW_TYPE_SIX;
    }

    /**
     * A row that shows data of its own: not a total, header, summary or empty row.
     */
    public boolean isDataRow()
    {
        return hasData() && !isTotalRow() && !isGroupHeader() && !isSummaryRow();
    }

    public boolean isInstrumentRow()
    {
        return getOrder() != null;
    }

    /**
     * A row below another in the tree.
     */
    public boolean isChildRow()
    {
        return getLevel() > 0;
    }

    public boolean isPositionAvailable()
    {
        return false;
    }

    public boolean isEditable()
    {
        return false;
    }

    public void addListener(RowListener listener)
    {
        listeners.add(listener);
    }

    public String getSymbol()
    {
        return getSecurity() != null ? getSecurity().getSymbol() : null;
    }

    /**
     * Returns null when the row has no order. Double.MAX_VALUE is passed as the no-value sentinel
     * along with whether a bid exists; the ask variant below mirrors this.
     */
    public String getVolatilityText(VolatilitySensitiveTickerColumn volatilitysensitivetickercolumn, boolean flag1, boolean flag2)
    {
        Instrument2 order = getOrder();
        return order != null ? volatilitysensitivetickercolumn.formatDisplay(this, flag1, flag2, order.getPriceMath().hasBid(), 1.7976931348623157E+308D, order.getVolatility().getBidDisplay()) : null;
    }

    public String getAltVolatilityText(VolatilitySensitiveTickerColumn volatilitysensitivetickercolumn, boolean flag1, boolean flag2)
    {
        Instrument2 order = getOrder();
        return order != null ? volatilitysensitivetickercolumn.formatDisplay(this, flag1, flag2, order.getPriceMath().hasAsk(), 1.7976931348623157E+308D, order.getVolatility().getAskDisplay()) : null;
    }

    /** The portfolio that holds the position of the row's contract; null for a row without one. */
    public brabeto.PortfolioBase getPortfolio()
    {
        Instrument2 order = getOrder();
        return order == null ? null : order.getPortfolio();
    }

    /**
     * Whether a volatility column marks the row's value as a volatility: for an option, whose
     * volatility the column shows; any other row shows its price alone.
     */
    public boolean isEcSymbolShown(AppContext context)
    {
        Instrument2 order = getOrder();
        return order != null && order.getSecType().isOption();
    }

    /**
     * This and the other three numeric accessors below require a non-null getOrder.
     */
    public double getBidVolatility()
    {
        return getOrder().getVolatility().getBid();
    }

    public double getAskVolatility()
    {
        return getOrder().getVolatility().getAsk();
    }

    public Object getPriceValue()
    {
        Instrument2 order = getOrder();
        return order != null ? order.getPrices().getBidDisplay() : null;
    }

    public Object getAltPriceValue()
    {
        Instrument2 order = getOrder();
        return order != null ? order.getPrices().getAskDisplay() : null;
    }

    public double getBidValue()
    {
        return getOrder().getPrices().getBid();
    }

    public double getAskValue()
    {
        return getOrder().getPrices().getAsk();
    }

    /**
     * Uses the default style when the handler is default-only or the row has no order.
     */
    public void applyStyle(Component component, StyleHandler stylehandler)
    {
        if(!AppContext.guard && !stylehandler.isDefaultOnly() && getOrder() != null)
            stylehandler.apply(component, getOrder());
        else
            stylehandler.applyDefault(component);
    }

    /**
     * Natural ordering delegates to compareRowType. A non-RowType argument throws
     * ClassCastException.
     */
    public int compareTo(Object obj)
    {
        return compareRowType((RowType)obj);
    }
}
