package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * The contracts the user has selected, in order. ChainList adds the list operations of chains.
 */
public class ContractSelection
{
    final List items = new ArrayList();

    public ContractSelection()
    {
    }

    /** A selection of one contract. */
    public ContractSelection(Instrument2 contract)
    {
        items.add(contract);
    }

    public int size()
    {
        return items.size();
    }

    public Instrument2 get(int i)
    {
        return (Instrument2) items.get(i);
    }

    public int count()
    {
        return size();
    }

    public Instrument2 itemAt(int i)
    {
        return get(i);
    }

    public Instrument2 getInstrument(int i)
    {
        return get(i);
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }
}
