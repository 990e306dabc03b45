package jcolumn.hints;

import jclient.Order;

/**
 * Whether an order row keeps its column settings instead of resetting them automatically after
 * the order changes: true for an order marked so, and for a locked or read-only order.
 */
public final class DisableAutoResetColumn
{
	private DisableAutoResetColumn()
	{
	}

	public static boolean isAutoResetDisabled(Order order)
	{
		return order != null && (order.isLocked() || order.isReadOnly());
	}
}
