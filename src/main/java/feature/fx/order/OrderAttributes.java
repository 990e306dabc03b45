/*
 * Holds an order's quantity for one hotkey cell type, pairing the raw quantity with a display
 * quantity converted at a trade price derived from the order and its instrument's price bounds.
 * The rebase, withReversed, withQuantityFrom and withCellType methods return either this or a new
 * instance. Instances live per cell type in the order's OrderCache, which is reached through
 * getOrCreate and saveTo. The remaining methods feed a combo box, a quantity column and text
 * labels.
 */
package feature.fx.order;

import static feature.fx.cell.ReversePositionHotkey.ACTION;

import feature.fx.cell.HotkeyComboBoxModel;
import feature.fx.cell.IeHotkeyHandler;
import feature.fx.cell.ReversePositionHotkey;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jcolumn.QuantityColumn;

import jfix.InstrumentType;
import jfix.OrderCodes;

import syvivio.OrderTypes;

import veldaren.EditorComponent;

import jutils.AdjustmentSettings;

public class OrderAttributes {
	/**
	 * This one instance is shared, so getModel hands the same empty model to every combo whose
	 * labels or trading settings are disabled.
	 */
	private static final DefaultComboBoxModel emptyModel = new DefaultComboBoxModel();
	
    private final int quantity;
    private final int displayQuantity; 
    /**
     * isReversed and isInverted combine this flag with the cell type: on the ACTION cell it is
     * taken as is, and on any other cell it is flipped.
     */
    private final boolean reversed;
	private final IeHotkeyHandler labels;
	
	private final Order order;
	private final double price;
	private ReversePositionHotkey cellType;
	
	/**
	 * Shows the raw quantity when reversed; otherwise shows the converted displayQuantity.
	 */
	public int getDisplayQuantity() {
		return isReversed() ? quantity : displayQuantity;
	}
	
	public static OrderAttributes create(Order order, ReversePositionHotkey cellType) {
		return create(order, order.getQuantity(), cellType);
	}
	
	public static OrderAttributes create(Order order, int fxQuantity, ReversePositionHotkey cellType) {
		return new OrderAttributes(order, fxQuantity, true, cellType);
	}

	/**
	 * Returns this when the order's price and quantity still match. When only the price moved, the
	 * old raw quantity is kept and the new instance is stored back through saveTo. Otherwise the
	 * order's quantity becomes the new raw quantity.
	 */
	public OrderAttributes rebase(Order order, ReversePositionHotkey cellType) {
		if (order.getPrice() != price || (order.getQuantity() != displayQuantity)) {
			int displayQuantity = order.getQuantity();
			if (displayQuantity == this.displayQuantity) {
				OrderAttributes attrs = new OrderAttributes(order, quantity, reversed, cellType);
				attrs.saveTo(order);
				return attrs;
			}
		} else {
			return this;
		}
		return order.getPrice() != price ?
				new OrderAttributes(order, order.getQuantity(),
					reversed, cellType) : 
				new OrderAttributes(order, order.getQuantity(),
					reversed, cellType);
	}
	
	public OrderAttributes withReversed(boolean reversed, ReversePositionHotkey cellType) {
		return this.reversed == reversed ? this : new OrderAttributes(this.order,
				this.quantity,
				reversed, cellType);
	}
	
	/**
	 * Maps typed text back to a raw quantity through the current display-to-raw ratio, truncating
	 * to int. With quantity 1000 and displayQuantity 2000 the ratio is 2.0, so typing 3000 gives
	 * 1500. A zero ratio keeps the typed value, and text equal to what is shown returns this.
	 */
	public OrderAttributes withQuantityFrom(String text, ReversePositionHotkey cellType) {
          	int displayQuantity = order.getFormatter().parse(text);
		double ratio = this.displayQuantity / (double) quantity;
            	int oldDisplay = isReversed() ? quantity : this.displayQuantity;
            	return oldDisplay == displayQuantity ? this : new OrderAttributes(order, 
            			ratio == 0 ? displayQuantity : (int) (displayQuantity / ratio),
            			this.reversed, cellType);
	}
	
	/**
	 * setAttributes uses this to fill the opposite cell type's entry from the same order.
	 */
	public OrderAttributes withCellType(ReversePositionHotkey cellType) {
		return new OrderAttributes(this.order,
				isInverted() ? this.quantity : displayQuantity,
				this.reversed, cellType);
	}
	
	public OrderAttributes(Order order, int quantity, boolean reversed, ReversePositionHotkey cellType) {
		this.order = order; 
    	this.quantity = quantity;
		this.reversed = reversed;
		this.cellType = cellType;
		labels = IeHotkeyHandler.forInstrument(order.getInstrument());
		this.price = order.getPrice();
		// Conversion happens only for LIMIT or MARKET orders with trading enabled and the flag not
		// reversed for this cell. In every other case both quantities are equal.
		if (isTradeable() && !isReversed()) {
			double tradePrice = computeTradePrice(order);
               		// Double.MAX_VALUE from computeTradePrice means no usable price; with it, or
               		// with a zero price, the display quantity becomes 0 instead of being divided.
               		if (tradePrice == Double.MAX_VALUE || tradePrice == 0) {
               			AdjustmentSettings.log("can't figure out valid trade price for ["+ order +"]");
               		}
               		
               		// convert the quantity at the trade price, inverted for the other side
               		this.displayQuantity = tradePrice == Double.MAX_VALUE || tradePrice == 0 ? 0 :
               			(int) (this.quantity / ((isInverted() ? (1 / tradePrice) : tradePrice)));
		} else {
			displayQuantity = this.quantity;
		}
		
	}

	/**
	 * XOR of the ACTION check and the flag; on either cell type this is the negation of
	 * isReversed.
	 */
	private boolean isInverted() {
		return (isPrimarySide() ^ reversed);
	}

    public boolean isEnabled() {
        return labels != IeHotkeyHandler.NONE &&
                AppContext.current().getSession().getTradingSettings().isEnabled();
    }
	
	public boolean isTradeable() {
		return isEnabled() &&
			order != null && (order.getOrderType() == OrderTypes.LIMIT ||
			order.getOrderType() == OrderTypes.MARKET);
	}

    public static boolean canTrade(Order order) {
        return hasTradeableContract(order) &&
                (order.getOrderType() == OrderTypes.LIMIT ||
                order.getOrderType() == OrderTypes.MARKET);
    }

    public static boolean hasTradeableContract(Order order) {
        return order != null &&
                isTradeableInstrument(order.getInstrument());
    }

    public static boolean isTradeableInstrument(Instrument2 instrument) {
        return instrument != null &&
                (instrument.getType() == InstrumentType.OPTION) &&
                AppContext.current().getSession().getTradingSettings().isEnabled();
    }


	public ComboBoxModel getModel() {
	       return isEnabled() ? new HotkeyComboBoxModel(labels) : emptyModel;
	}
	
	/**
	 * Hides the combo for orders that are not tradeable. Otherwise it shows the hotkey labels and
	 * selects the primary one when reversed for this cell, else the secondary one.
	 */
	public void configureCombo(JComboBox labelCombo) {
		labelCombo.setVisible(isTradeable());
		if (isTradeable()) {
			labelCombo.setModel(getModel());
			labelCombo.setSelectedItem(isReversed() ?
				labels.getPrimaryLabel() :
				labels.getSecondaryLabel()); 
		}
	}

	public void fillColumn(Order order, EditorComponent editor) {
		QuantityColumn.configureColumn(editor, displayQuantity, order, order.getFormatter());
	}

	/**
	 * Sell orders are capped by the instrument's upper bound and buy orders are floored by its
	 * lower bound, and a LIMIT price is compared against that bound. A missing bound or any other
	 * order type returns Double.MAX_VALUE.
	 */
	private double computeTradePrice(Order order) {
		if (order.getOrderType() == OrderTypes.LIMIT) {
        		double limitPrice = order.getPrice();
            		if (order.isSell())
            			return order.getInstrument().getPriceMath().hasUpperBound() ?
            				chooseLower(limitPrice, order.getInstrument().getPriceMath().getUpperBound()) :
            				Double.MAX_VALUE;
            		else
            			return order.getInstrument().getPriceMath().hasLowerBound() ?
            				chooseHigher(limitPrice, order.getInstrument().getPriceMath().getLowerBound()) :
            				Double.MAX_VALUE;
		} else if (order.getOrderType() == OrderTypes.MARKET) {
		        if (order.isSell()) {
		            if (!order.getInstrument().getPriceMath().hasUpperBound())
		                return Double.MAX_VALUE;
		            return order.getInstrument().getPriceMath().getUpperBound();
		        }
		        if (order.getInstrument().getPriceMath().hasLowerBound())
		            return order.getInstrument().getPriceMath().getLowerBound();
		        else
		            return Double.MAX_VALUE;
		} else {
			return Double.MAX_VALUE;
		}
	}

	/**
	 * Double.MAX_VALUE on either side counts as absent: chooseHigher(MAX_VALUE, 1.1) is 1.1, and
	 * chooseHigher(1.3, 1.1) is 1.3.
	 */
	private static double chooseHigher(double price, double bound) {
		return price == Double.MAX_VALUE ? bound : 
			(bound == Double.MAX_VALUE ? price : Math.max(price, bound));
	}

	private static double chooseLower(double price, double bound) {
		return price == Double.MAX_VALUE ? bound : 
			(bound == Double.MAX_VALUE ? price : Math.min(price, bound));
	}

    @Override
    public String toString() {
        return !isEnabled() ? ("" + quantity) : (getSidePrefix() +
                order.getFormatter().format(quantity) + " "
                + labels.getLabel(reversed)); 
    }
    
    /**
     * When reversed for this cell, the raw quantity goes on the primary label's leg. Otherwise the
     * display quantity goes on the secondary leg.
     */
    public String describe(char side) {
       String summary = isReversed() ?
    		   OrderCodes.label(side, false) + " "+ quantity +" "+ labels.getPrimaryLabel() +", "+
    		   OrderCodes.label(side, true) +" "+ labels.getSecondaryLabel() :
    		   OrderCodes.label(side, false) + " "+ labels.getPrimaryLabel() +", "+
    		   OrderCodes.label(side, true) +" "+ displayQuantity +" "+ labels.getSecondaryLabel();
       return summary;
    }

	/**
	 * On the ACTION cell the prefix is the opposite of the order's side, so a sell shows "B ". On
	 * other cells it matches the order's side.
	 */
	public String getSidePrefix() {
		if (order == null)
			return "";
		return order.isSell() ?
				(isPrimarySide() ? "B " : (order.isSell() ? "S " : "B ")) : 
				(isPrimarySide() ? "S " : "B ");
	}

	public String getDisplayLabel() {
		return labels.getLabel(isReversed());
	}

	public String getQuantityText() {
		return order.getFormatter().format(displayQuantity);
	}

	/**
	 * Attaches an OrderCache to the order on first use. A missing entry is built from the order's
	 * quantity and stored through setAttributes, which also fills the opposite cell type and
	 * writes a quantity back to the order.
	 */
	public static OrderAttributes getOrCreate(Order order, ReversePositionHotkey cellType) {
		OrderCache cache = (OrderCache) order.getOrderCache();
		if (cache == null) {
			cache = new OrderCache(order);
			order.setOrderCache(cache);
		}
		OrderAttributes result = cache.getAttributes(cellType);
		if (result == null) {
			result = create(order, order.getQuantity(), cellType);
			cache.setAttributes(result, cellType);
		}
		return result;
	}

	private boolean isReversed() {
		return isPrimarySide() ? reversed : (!reversed);
	}
	
	private boolean isPrimarySide() {
		return cellType == ACTION;
	}

	public void saveTo(Order order) {
		OrderCache cache = (OrderCache) order.getOrderCache();
		if (cache != null)
			cache.setAttributes(this, cellType);
		else
			AdjustmentSettings.log("fx attributes are null for ["+ order +"]");
	}
}
