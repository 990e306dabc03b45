package feature.algotrader;

import jclient.AppContext;
import jclient.Order;

/**
 * The steps that every order group of an algo shares: moving the price of a working order, and
 * placing a slice of the algo as a new order, which goes out through the algo's view.
 */
abstract class OrderGroupBase implements OrderGroup {

	/** Set by placeOrder: whether the order being placed carries a max slippage. */
	private boolean slippageEnabled;

	/** Whether each order of the group is kept apart from the others. */
	protected abstract boolean isSegregated();

	/**
	 * The size of the next order, from the shares left to place and the size of a slice.
	 */
	protected abstract int resolveSize(int target, int f);

	/** Whether the order being placed carries the algo's max slippage. */
	boolean isSlippageEnabled() {
		return slippageEnabled;
	}

	/**
	 * Moves the limit price of the order by the delta and sends the change.
	 */
	void shiftPrice(double delta, Order order) {
		order.setLimitPrice(order.getLimitPrice() + delta);
		AppContext.instance().getOrderManager().submit(order, true);
	}

	/**
	 * Moves the limit price of the order by the delta, rounded to the ticks of the algo's
	 * contract, and sends the change unless the price stays the same.
	 */
	void repriceOrder(Order order, double delta, AlgoView view) {
		double price = view.getSettings().getMarketRules().roundPrice(order.getLimitPrice() + delta);
		if (price == order.getLimitPrice()) {
			return;
		}
		order.setLimitPrice(price);
		AppContext.instance().getOrderManager().submit(order, true);
	}

	/**
	 * Places the next slice of the algo: an order of the algo's side and order type, of the smaller
	 * of the shares left and the slice size, showing at most maxShareLot of it. A positive
	 * maxSlippage gives the order that max slippage. The order of a tab with a parent order takes
	 * the parent's account and allocation. actionOrdinal and stop are not read by this group.
	 */
	public void placeOrder(int remainingQty, int maxShareLot, int maxSlippage, int actionOrdinal,
			String label, AlgoView view, boolean stop) {
		int size = resolveSize(remainingQty, Math.min(remainingQty, view.getClipSize(true)));
		if (size <= 0) {
			return;
		}
		slippageEnabled = maxSlippage > 0;
		int display = (maxShareLot > 0 && maxShareLot < size) ? maxShareLot : size;
		// The session's order service makes the order of the algo's order creator (its side, type and
		// the algo's account, the session's default account where it names none) and hands it to the
		// action.
		view.getContent().getOrderCreator().setAccount(view.getContent().getAccount());
		AppContext.instance().getOrderService().create(view.getContent().getContract(),
				view.getContent().getOrderCreator(),
				new OrderAction(this, view.getTab().hasParent(), view, size, display, maxSlippage, label));
	}
}
