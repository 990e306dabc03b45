package trader.common.data.table;

import java.util.NoSuchElementException;

/**
 * Walks a column registry by index; entries added during the walk are reached as well.
 */
class ColumnRegistryIterator implements ItemIterator
{
    private final ColumnRegistry registry;

    private int next;

    ColumnRegistryIterator(ColumnRegistry registry)
    {
        this.registry = registry;
    }

    @Override
    public boolean hasNext()
    {
        return next < registry.getCount();
    }

    @Override
    public ColumnEntry next()
    {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return registry.getItem(next++);
    }
}
