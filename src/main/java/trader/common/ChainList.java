package trader.common;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.Instrument2;

/**
 * An ordered list of the contracts of a chain or quote table. sort orders them by symbol, then
 * expiry, then strike, the order chains are shown in.
 */
public class ChainList extends ContractSelection
{
    private static final Comparator CHAIN_ORDER = new ChainOrder();

    public ChainList()
    {
    }

    public ChainList(Collection instruments)
    {
        items.addAll(instruments);
    }

    /** A list of the first instrument followed by the others. */
    public static ChainList create(Instrument2 first, Collection others)
    {
        ChainList list = new ChainList();
        list.add(first);
        list.items.addAll(others);
        return list;
    }

    public void add(Instrument2 instrument)
    {
        items.add(instrument);
    }

    public void append(Instrument2 instrument)
    {
        add(instrument);
    }

    public boolean contains(Instrument2 instrument)
    {
        return items.contains(instrument);
    }

    /** The contracts, in list order; the list may not be changed through it. */
    public List getItems()
    {
        return Collections.unmodifiableList(items);
    }

    public void sort()
    {
        Collections.sort(items, CHAIN_ORDER);
    }

    public Instrument2[] toArray()
    {
        return (Instrument2[]) items.toArray(new Instrument2[items.size()]);
    }

    public Instrument2[] toContracts()
    {
        return toArray();
    }

    static class ChainOrder implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            Instrument2 a = (Instrument2) o1;
            Instrument2 b = (Instrument2) o2;
            int c = compareText(a.getSymbol(), b.getSymbol());
            if (c == 0) {
                c = compareText(a.getExpiry(), b.getExpiry());
            }
            if (c == 0) {
                c = Double.compare(a.getStrike(), b.getStrike());
            }
            return c;
        }

        private static int compareText(String x, String y)
        {
            if (x == null) {
                return y == null ? 0 : -1;
            }
            return y == null ? 1 : x.compareTo(y);
        }
    }
}
