package trader.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The combinations loaded for an underlying and exchange, in the order they are offered.
 */
public class ComboList implements Iterable
{
    private final List entries = new ArrayList();

    public void add(ComboEntry entry)
    {
        entries.add(entry);
    }

    public int size()
    {
        return entries.size();
    }

    public ComboEntry get(int i)
    {
        return (ComboEntry) entries.get(i);
    }

    public boolean isEmpty()
    {
        return entries.isEmpty();
    }

    @Override
    public Iterator iterator()
    {
        return Collections.unmodifiableList(entries).iterator();
    }
}
