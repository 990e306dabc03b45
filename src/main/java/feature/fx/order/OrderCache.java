/*
 * Keeps one OrderAttributes per hotkey cell type for a single order and keeps them in step with
 * it. The constructor registers an observer on the order, and onOrderChanged refreshes the ACTION
 * entry and then the REVERSE entry. setAttributes writes a pair of entries together with the
 * order's quantity.
 */
package feature.fx.order;

import static feature.fx.cell.ReversePositionHotkey.ACTION;
import static feature.fx.cell.ReversePositionHotkey.REVERSE;

import feature.fx.cell.ReversePositionHotkey;

import java.util.HashMap;

import jclient.Order;

import jutils.AdjustmentSettings;

public class OrderCache {
	private final Order order;
	private final HashMap<ReversePositionHotkey, OrderAttributes> attributes = new HashMap();
	
	public OrderAttributes getAttributes(ReversePositionHotkey in) {
		return attributes.get(in);
	}

	public OrderCache(Order order) {
		this.order = order;
		limit = Double.MAX_VALUE;
		order.addObserver(new CreateOnDoubleClick(this));
	}
	
	private void onOrderChanged() {
		refreshAttributes(ACTION);
		refreshAttributes(REVERSE);
	}

	/**
	 * Package-level entry to the private onOrderChanged, for the order's observer.
	 */
	static void orderChanged(OrderCache cache) {
		cache.onOrderChanged();
	}

	/**
	 * Rebases an existing entry against the current order, or creates one from the order's
	 * quantity.
	 */
	private void refreshAttributes(ReversePositionHotkey cellType) {
		OrderAttributes attrs = getAttributes(cellType);
		if (attrs != null) {
			attrs = attrs.rebase(order, cellType);
		} else {
			attrs = OrderAttributes.create(order, cellType);
		}
		attributes.put(cellType, attrs);
	}
	
	/**
	 * Stores attrs, plus a copy for the opposite cell type, then sets the order's quantity from
	 * the ACTION entry's display quantity.
	 */
	public void setAttributes(OrderAttributes attrs, ReversePositionHotkey cellType) {
		attributes.put(cellType, attrs);
		ReversePositionHotkey substitute = cellType.getOpposite();
		attributes.put(substitute, attrs.withCellType(substitute));
		order.setQuantity(getAttributes(ACTION).getDisplayQuantity());
	}

	/**
	 * Non-ACTION cells divide by the limit and truncate to int; a limit of Double.MAX_VALUE or
	 * zero gives 0. ACTION passes the value through unchanged.
	 */
	public int divideQuantity(ReversePositionHotkey cellType, int displayQuantity) {
		if (cellType != ACTION) {
			int quantity = getLimit() != Double.MAX_VALUE && !AdjustmentSettings.isZero(getLimit())
					? (int) (displayQuantity / getLimit())
					: 0;
			return quantity;
		}
		return displayQuantity; // default behaviour
	}
	
	public int multiplyQuantity(ReversePositionHotkey cellType, int fxQuantity) {
		if (cellType != ACTION) {
			int displayQuantity = getLimit() != Double.MAX_VALUE && !AdjustmentSettings.isZero(getLimit())
					? (int) (fxQuantity * getLimit())
					: 0;
			return displayQuantity;
		}
		AdjustmentSettings.log("method should not be called in this context");
		return fxQuantity; // default behaviour
	}

	private final double limit;

	public double getLimit() {
		return limit;
	}
}
