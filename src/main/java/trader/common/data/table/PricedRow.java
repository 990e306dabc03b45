/*
 * A table row tied to an instrument and, optionally, to an order (the quote) that it observes, so
 * that any change in the order repaints the row. The long constructor attaches the instrument,
 * registers the row as a listener on the order and runs refresh2, which loads quantities once the
 * order's quantity is ready. refresh and clearState add and remove that listener. accepts decides
 * from the column id and the session's permissions which cells of an open, modifiable order may be
 * edited, applyEdit routes an edited quote element to the data source, and onRenderCell highlights
 * rows whose order is modified, held or staged. Most methods branch on RowTableModel.lazyMode and
 * skip null checks and several steps when it is set.
 */
package trader.common.data.table;

import norrivio.attribs.TradingToolId;
import norrivio.attribs.Volatility;

import java.awt.Color;
import java.awt.Component;
import java.util.Observable;
import java.util.Observer;

import feature.description.DescriptionSection;

import jclient.Instrument2;
import jclient.Order;

import jcolumn.Column;
import jcolumn.OrdVolatilityColumn;
import jcolumn.quantity.QuantityRefresher;
import jcolumn.quantity.QuantityType;

import jtable.basic.IColumn;
import jtable.jtsrow.CellTableModel;
import jtable.layout.LayoutTableModel;
import jtable.row.RowModel;

import jutils.ToolbarSettings;

import trader.common.FilterException;
import trader.configuration.data.QuoteElement;

public class PricedRow extends BaseTableRow implements Observer {
    private String symbolText;

    /**
     * The order the row shows; getSecurity and getTableData both return it. Outside lazy mode it
     * stays null for a row built from an instrument alone.
     */
    private Order quote;
    /**
     * Starts at Integer.MAX_VALUE; nothing in this class changes it, but subclasses can, since the
     * field is protected.
     */
    protected int priority;
    private QuantityType quantityType;
    private double maxValue;
    private boolean flagged;
    private String label;
    /**
     * Guards applyEdit against re-entry; it is set only outside lazy mode and cleared in that
     * method's finally block.
     */
    private boolean rendering;

    /**
     * Constructors that take no kind use 6, and those given an order take the instrument from it.
     */
    public PricedRow(RowModel model, Order order, Instrument2 handle) {
        this(model, order.getInstrument(), 6, order, handle);
    }

    public PricedRow(RowModel m, Order order) {
    	this(m, order.getInstrument(),6,order,null);
	}

	public PricedRow(RowModel m, Order order, int kind) {
    	this(m, order.getInstrument(), kind, order, null);	
	}

    public PricedRow(RowModel m, Instrument2 root, int kind) {
        this(m, root, kind, null, null);
    }   
    
    public PricedRow(RowModel m, Instrument2 root) {
        this(m, root, 6, null, null);
    }   

    public PricedRow(RowModel m, Instrument2 root, int kind, Order o, Instrument2 parentHandle) {
        super(m, parentHandle);
        boolean lazy = RowTableModel.lazyMode;
        // Defaults before any refresh: priority at Integer.MAX_VALUE, the default quantity type,
        // Double.MAX_VALUE as the maximum and not flagged.
        this.priority = 0x7fffffff;
        this.quantityType = QuantityType.DEFAULT;
        this.maxValue = Double.MAX_VALUE;
        this.flagged = false;
        if(!lazy) {
            // Outside lazy mode the kind argument becomes the row height, not the kind; getKind
            // still returns 7.
            rowHeight = kind;
            if (root != null)
                attachEc(root);
        } else {
            attachEc(root);
        }
        // Outside lazy mode a null order leaves the row without a quote; otherwise the row starts
        // observing the order.
        if(!lazy) {
	        if (o != null) {
	            quote = o;
	            quote.addRowListener(this);
	        }
        } else {
            o.addRowListener(this);
        }
        // Runs last, so the quote is already set when quantities are refreshed.
        refresh2();
    }

    
    @Override
    public Order getSecurity() {
        return quote;
    }

    /**
     * Refreshes quantities through QuantityRefresher. Outside lazy mode it does nothing without an
     * order, or while a tracked quantity is not ready yet; in lazy mode it does nothing when the
     * quantity is untracked.
     */
    public void refresh2() {
        boolean lazy = RowTableModel.lazyMode;
    	if(!lazy) {
	        if (getSecurity() == null)
	            return;
	        if (getSecurity().isQuantityTracked()
	                && !getSecurity().isQuantityReady())
	            return;
    	} else if (!getSecurity().isQuantityTracked()) {
    		return;
    	}
        new QuantityRefresher(this).refresh();        
    }

    @Override
    public void refresh() {
        // The base refresh runs first, and then the row listens to its order again.
        super.refresh();
        if( !RowTableModel.lazyMode) {
	        if (quote == null)
	            return;
        }
        quote.addRowListener(this);
    }

    @Override
    public void clearState() {
        super.clearState();
        if(!RowTableModel.lazyMode) {
	        if (quote == null)
	            return;
        }
        // Undoes the listener registration made by the constructor and by refresh.
        quote.removeRowListener(this);
    }

    @Override
    public int getKind() {
        return 7;
    }

    /** A position shows in the row where a portfolio holds one in the row's contract. */
    @Override
    public boolean isPositionAvailable() {
        // Both checks go through getPortfolio, so a missing portfolio gives false before any
        // contract is looked up.
        return getPortfolio() != null && getPortfolio().getPosition(getOrder().getConid()) != null;
    }

    public void setQuote(Order o) {
        quote = o;
    }

    public int getRowHeight() {
        // Outside lazy mode this holds the kind passed to the constructor.
        return rowHeight;
    }

    public int getPriority() {
        return priority;
    }

    public QuantityType getQuantityType() {
        return quantityType;
    }

    public void setQuantityType(QuantityType quantityType) {
        this.quantityType = quantityType;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Kept apart from isFlagged, which BaseTableRow answers with true regardless of this field.
     */
    public boolean isFlagged2() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getIdValue() {
        // Outside lazy mode a row without an order reports id 0.
        if (!RowTableModel.lazyMode) {
            if (quote == null)
                return 0L;
        }
        return quote.getOrderId();
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    public boolean isInContext() {
        if(!RowTableModel.lazyMode) {
	        if (getOrder() == null) { 
	            return false;
	        }
        }
        // True when the instrument's row group holds this row; outside lazy mode it is false when
        // there is no instrument.
        return getOrder().getRowGroup().contains(this); 
    }

    /**
     * Observer callback. Any notification, whatever its argument, shows this row again.
     */
    public void update(Observable o, Object arg) {
        notifyRowChanged();
    }

    @Override
    public boolean isFlat() {
    	boolean flatness=super.isFlat();
    	if( !RowTableModel.lazyMode) {
    		// Outside lazy mode any row with an order counts as flat, whatever the base class
    		// says.
    		flatness = flatness || this.getSecurity() != null;
    	}
        return flatness;
    }

    @Override
    public final void applyEdit(CellTableModel tableModel, IColumn column, Object aValue) {
        // Outside lazy mode an edit that arrives while another is running is dropped. When
        // volatility is editable, the value is parsed for a volatility column or read from the
        // option model for any other column; a FilterException, an invalid volatility or a pending
        // order abandons the edit. Only a QuoteElement is then sent to the data source, and any
        // other value goes to the base class.
        boolean lazy = RowTableModel.lazyMode;
        // In lazy mode none of the checks below run, so ok keeps the value of the rendering flag.
        boolean ok = rendering;
        if( !lazy) {
            // ignore re-entrant edits
	        if (rendering) return;
	
	        rendering = true;
        }
        try {
            if( !lazy) {
                ok = Volatility.INSTANCE.isEditable(getSecurity());
	            if (ok) {
	                double volatility;
	                try {
	                    volatility = !(column instanceof OrdVolatilityColumn) ? optionmodel.OptionModelRegistry.getInstance()
	                            .getVolatility(quote.getContract()) : Volatility.INSTANCE.parse(String.valueOf(aValue), quote);
	                } catch (FilterException e) {
	                    return;
	                }
	                if (!Volatility.INSTANCE.isValid(quote, volatility)
	                        || getSecurity().getState().isPending())
	                    return;
	            }
	            // Whatever the volatility check found, from here on only a QuoteElement counts as
	            // a quote edit.
	            ok = aValue instanceof QuoteElement;
            }
            if (ok) {
                QuoteElement qElement = (QuoteElement) aValue;
                // A quote element with a security type is applied to the data source for this row;
                // one without a security type is reported as an error.
                if (!lazy && qElement.getSecurityType() != null) {
                    ((LayoutTableModel) tableModel).getDataSource().applyQuote(qElement.getQuote(), this);
                } else {
                    ToolbarSettings
                            .error("Error: qElement has null def content");
                }
                if (lazy) {
                    super.applyEdit(tableModel, column, aValue);
                }
            } else {
           		super.applyEdit(tableModel, column, aValue);
            }
            // Runs on every path that reaches it; the early returns above skip it but still go
            // through finally.
            if( !lazy) {
	            if (getSecurity() != null)
	                getSecurity().endEdit();
            }
        } finally {
            // Cleared on every exit, including the early returns, so the next edit is not taken
            // for a re-entrant one.
            rendering = false;
        }
        
    }

    /** Whether the order's account is one the session knows and has enabled. */
    private boolean isAccountEnabled(Order order) {
        // A null account config from the context counts as disabled.
        jfix.AccountConfig account = getContext().getAccount(order.getAccount());
        return account != null && account.isEnabled();
    }

    @Override
    public DataRow getTableData() {
        return quote;
    }

    @Override
    public DescriptionSection getDescription() {
    	// Outside lazy mode this returns the order's description when there is an order, otherwise
    	// the instrument's; a null or NONE instrument gets the shared empty description. In lazy
    	// mode the instrument's description is returned directly.
    	boolean lazy = RowTableModel.lazyMode;
    	if( !lazy) {
	        if (getSecurity() != null)
	            return getSecurity().getOrderDescription();
    	}

    	Instrument2 order = !lazy?getOrder():null;
    	if( !lazy) {
	        if (order == null) { 
	            return DescriptionSection.INSTANCE;
	        }
    	} else {
    		order = getOrder();
    	}
    	return !lazy? (order != Instrument2.NONE? getOrder().getDescriptionSection(): DescriptionSection.INSTANCE):order.getDescriptionSection();
    }

    @Override
    public boolean accepts(CellTableModel rowModel, IColumn column) {
    	boolean lazy = RowTableModel.lazyMode;
        // Outside lazy mode a read-only contract, or a modifiable order that is not open, refuses
        // every cell; a few column ids are granted here, and all other cases fall to the base
        // class.
        if(!lazy) {
	        if (quote != null) {
	            if (quote.getContract().isReadOnly())
	                return false;
	            if (quote.isModifiable()) {
	                if (!quote.isOpen())
	                    return false;
	                int id = ((Column) column).getId();
	                    
	                switch (id) {
	                // Column 3055 is editable with price-column permission, on an attached order
	                // whose account is enabled.
	                case 3055:
	                    if ( getContext().getPermissions().canEditPriceColumn()
	                            && quote.isAttached()
	                            && isAccountEnabled(quote))
	                        return true;
	
	                    break;
	                // For an attached order with an enabled account, these columns need
	                // linked-column permission. Otherwise unlinked-column permission lets the edit
	                // through when the instrument is tradable and the account enabled; for
	                // example, an unattached order on a tradable instrument with an enabled
	                // account and unlinked permission returns true.
	                case 3060:
	                case 3065:
	                    if ( quote.isAttached()
	                            && isAccountEnabled(quote)) {
	                        if (getContext().getPermissions()
	                                .canEditLinkedColumns()) {
	                            return true;
	                        } else
	                            break;
	                    } else if (!getContext().getPermissions().canEditUnlinkedColumns()) {
	                        break;
	                    }
	
	                    if (!getOrder().isTradable() 
	                            || !isAccountEnabled(quote)){
	                        break;
	                    }
	                    return true;
	                       
	                default:
	                   	break;
	                }
	            }
	        }
        }
        // Cases that break out of the switch are not refused outright; the base class decides
        // them.
        return super.accepts(rowModel, column);
    }

    @Override
    public void onRenderCell(CellTableModel rowModel, IColumn column, Component renderer,
            boolean isSelected, boolean hasFocus) {
        boolean lazy = RowTableModel.lazyMode;
        if (!lazy) {
            if (quote != null) {
                // A transmitted order with local changes, or a held or staged order, gets the
                // layout's highlight, in its selected variant for a selected row.
                if ((quote.isTransmitted() && quote.getState().isModified())
                        || quote.isHeld() || quote.isStaged()) {
                    if (isSelected) {
                        renderer.setBackground(getLayout().getSelectedHighlight());
                    } else {
                        renderer.setBackground(getLayout().getHighlight());
                    }
                }
            }
            // A highlighted trading tool id replaces any highlight set above with a fixed dark
            // green.
            if (quote != null && TradingToolId.isHighlighted(quote.getAttributes().getTradingToolId()))
                renderer.setBackground(new Color(40, 94, 34));
        }
        super.onRenderCell(rowModel, column, renderer, isSelected, hasFocus);
    }

    /** The symbol as typed into the row while its contract is being looked up; null when none. */
    public String getSymbolText() {
        return symbolText;
    }

    public void setSymbolText(String text) {
        symbolText = text;
    }
}
