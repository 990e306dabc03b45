package trader.common.data.table;

/**
 * Walks the entries of a column registry in order.
 */
public interface ItemIterator
{
    boolean hasNext();

    ColumnEntry next();
}
