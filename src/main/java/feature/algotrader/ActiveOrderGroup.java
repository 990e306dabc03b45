/*
 * Keeps an algo's orders in one set and applies group operations to every member: summing
 * quantities, finding the lowest price, cancelling, resizing against the view's clip size and
 * repricing. Every method reads or changes that same set. Add, remove and clear change membership,
 * and cancelInactive drops only orders that are no longer working.
 */
package feature.algotrader;

import java.util.ArrayList;
import java.util.Set;

import jclient.AppContext;
import jclient.Order;

import jutils.SimpleSet;

final class ActiveOrderGroup extends OrderGroupBase {

	@Override
	protected boolean isSegregated() {
		return false;
	}

	@Override
	public boolean anyFlagged() {
		// Flagged means not yet done: one unfinished order makes the result true, and an empty
		// group gives false.
		for (Order order : activeOrders) {
			if (!order.isDone()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isEmpty() {
		return activeOrders.isEmpty();
	}

	@Override
	public int totalSize() {
		int total = 0;
		for (Order order : activeOrders) {
			total += order.getTotalQuantity();
		}
		return total;
	}

	@Override
	public void cancelInactive() {
		// Loops over a copy so orders can leave the set mid-loop; every order is sent a cancel,
		// but only non-working ones are removed.
		for (Order order : new ArrayList<Order>(activeOrders)) {
			if (!order.isWorking()) {
				activeOrders.remove(order);
			}
			AppContext.instance().getOrderManager().cancelOrder(order);
		}
	}

	@Override
	public int totalFilled() {
		int total = 0;
		for (Order order : activeOrders) {
			total += order.getFilledQuantity();
		}
		return total;
	}

	@Override
	public int totalRemaining() {
		int total = 0;
		for (Order order : activeOrders) {
			total += order.getRemainingQuantity();
		}
		return total;
	}

	@Override
	public double minPrice() {
		// Starts at Long.MAX_VALUE, so an empty group returns that value as a double.
		double minPrice = Long.MAX_VALUE;
		for (Order order : activeOrders) {
			if (order.getPrice() < minPrice) {
				minPrice = order.getPrice();
			}
		}
		return minPrice;
	}

	@Override
	public boolean removeOrder(Order order) {
		return activeOrders.remove(order);
	}

	@Override
	public void clearAll() {
		activeOrders.clear();
	}

	@Override
	public void addOrder(Order order) {
		activeOrders.add(order);
	}

	@Override
	protected int resolveSize(int target, int f) {
		return f;
	}

	@Override
	public void resize(int newSize, AlgoView view) {
		final int lotSize = view.getSettings().getLotSize();
		if (activeOrders.size() <= 0) {
			return;
		}
		// No order changes when newSize equals the lot size; otherwise each new quantity comes
		// from the view, not from newSize.
		if (newSize != lotSize) {
			for (Order order : activeOrders) {
				// calculate target size
				int target = 0;
				// Sums the clip size max(1, total quantity) times.
				for (int j = 0, max = Math.max(1, order.getTotalQuantity()); j < max; j++) {
					target += view.getClipSize(true);
				}
				// Example: total 2, clip 100, remaining 50, view max 300, filled 0 gives min(200 -
				// 50, 300 + 0) = 150.
				target = Math.min(target - order.getRemainingQuantity(), view.getMaxQuantity(true, true) + order.getFilledQuantity());
				// Round-lot contracts need at least 100 to resubmit and others at least 1, so 150
				// is resubmitted; a smaller target cancels the order.
				if (target >= (view.getSettings().getContract().usesRoundLots() ? 100 : 1)) {
					order.setQuantity(target);
					AppContext.instance().getOrderManager().submit(order, true);
				} else {
					AppContext.instance().getOrderManager().cancelOrder(order);
				}
			}

		}
	}

	@Override
	public void reprice(double oppDelta) {
		for (Order order : activeOrders) {
			shiftPrice(oppDelta, order);
		}
	}

	@Override
	public void repriceWithContext(double oppDelta, AlgoView view) {
		for (Order order : activeOrders) {
			repriceOrder(order, oppDelta, view);
		}
	}

	@Override
	public String firstKey() {
		// An empty set yields null.
		return activeOrders.iterator().hasNext() ? String.valueOf(activeOrders.iterator().next().getKey()) : null;
	}

	@Override
	public void updateProgress(Order order, AlgoContent content, MultiPriceManager priceMgr) {
		if (order.hasFill()) {
			// Adds the filled quantity and its value: 200 filled at 10.5 adds 2100.
			content.addFill(order.getFilledQuantity(), order.getFilledQuantity() * order.getAvgFillPrice());
			if (priceMgr != null) {
				priceMgr.refresh();
			}
		}
	}

	private final Set<Order> activeOrders = new SimpleSet();

}
