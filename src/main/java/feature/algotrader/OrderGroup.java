package feature.algotrader;

import jclient.Order;

/**
 * Orders that an algo manages together.
 */
interface OrderGroup {

	/**
	 * @return true if any order is flagged
	 */
	boolean anyFlagged();

	/**
	 * remove an order from the group
	 * 
	 * @return true if the order was removed
	 */
	boolean removeOrder(Order order);

	/**
	 * clear all orders
	 */
	void clearAll();

	/**
	 * add an order to the group
	 */
	void addOrder(Order order);

	/**
	 * @return true if the group is empty
	 */
	boolean isEmpty();

	/**
	 * @return the total quantity of all orders in the group
	 */
	int totalSize();

	/**
	 * Cancel the orders in the group, dropping the ones that are no longer working
	 */
	void cancelInactive();

	/**
	 * @return the total quantity filled of all orders
	 */
	int totalFilled();

	/**
	 * @return the total quantity remaining of all orders
	 */
	int totalRemaining();

	/**
	 * Resize all orders to the new size
	 * 
	 * @param newSize the new size
	 * @param view    the algo view context
	 */
	void resize(int newSize, AlgoView view);

	/**
	 * Reprice all orders by the given value
	 * 
	 * @param delta the price delta
	 */
	void reprice(double delta);

	/**
	 * Reprice all orders
	 * 
	 * @param view  the AlgoView context
	 */
	void repriceWithContext(double price, AlgoView view);

	/**
	 * @return the key of the first order, or null if the group is empty
	 */
	String firstKey();

	/**
	 * Update progress status from the order
	 * 
	 * @param content  the algo content
	 * @param priceMgr the order price manager
	 */
	void updateProgress(Order order, AlgoContent content, MultiPriceManager priceMgr);

	/**
	 * @return the lowest price of all orders
	 */
	double minPrice();

	/**
	 * Place new orders for the group.
	 */
	void placeOrder(int remainingQty, int maxShareLot, int mashShareLotUnits, int actionOrdinal, String algoLegs, AlgoView view, boolean stop);

}
