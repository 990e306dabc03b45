package trader.common.data.table;

import jfix.FixOrderState;
import jfix.TrailingKey;

/**
 * The order data behind a table row. Rows of other kinds (algos, for instance) give only the
 * trailing key; the order fields then default to empty values.
 */
public interface DataRow
{
    TrailingKey getTrailingKey();

    default void setTrailingKey(TrailingKey key)
    {
    }

    default String getSymbol()
    {
        return null;
    }

    default String getExchange()
    {
        return null;
    }

    default String getAccount()
    {
        return null;
    }

    /** The id of the order; its text for a row that holds only that (null where there is none). */
    default Object getOrderId()
    {
        return null;
    }

    default String getClientId()
    {
        return null;
    }

    default String getComment()
    {
        return null;
    }

    default double getLastPrice()
    {
        return Double.MAX_VALUE;
    }

    default String getPriceText()
    {
        return null;
    }

    default int getOpenQuantity()
    {
        return 0;
    }

    default int getLeavesQuantity()
    {
        return getOpenQuantity();
    }

    default boolean isActive()
    {
        return false;
    }

    default FixOrderState getFixState()
    {
        return null;
    }

    /** 'B' for buy, 'S' for sell, ' ' where there is no side. */
    default char getSideChar()
    {
        return ' ';
    }

    default char getSide()
    {
        return getSideChar();
    }

    default String describeSide(boolean isBorrow)
    {
        char side = getSideChar();
        if (side == 'B') {
            return isBorrow ? "BORROW" : "BUY";
        }
        if (side == 'S') {
            return isBorrow ? "LEND" : "SELL";
        }
        return "";
    }

    /** The tooltip of the action column: the side and the open quantity. */
    default String getActionText()
    {
        String side = describeSide(false);
        return side.length() == 0 ? null : side + " " + getOpenQuantity();
    }
}
