package trader.common.data.table;

import jfix.FixOrderState;

/**
 * A row of the blotter that stands for an order: its state and how much of it is filled, besides
 * the order data of a DataRow.
 */
public interface OrderRecord extends DataRow
{
    /** The state of the order: the FIX state of the row. */
    default FixOrderState getState()
    {
        return getFixState();
    }

    /** How much of the order is filled; 0 while nothing is. */
    int getFillCount();
}
