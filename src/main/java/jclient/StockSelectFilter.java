package jclient;

import java.util.ArrayList;
import jclient.selectmenu.MenuFilter;
import jfix.InstrumentType;
import jfix.SecTypeEntry;
import jfix.SecTypeGroup;

/**
 * Menu filter for stock selection. It accepts groups that contain STK and drops composite, combo,
 * cash and index types from the entries and search results it offers.
 */
class StockSelectFilter
    implements MenuFilter
{

    final MenuHost host;

    StockSelectFilter(MenuHost menuhost)
    {
        super();
        host = menuhost;
    }

    public boolean accepts(SecTypeGroup group)
    {
        return group.getSecTypes().indexOf("STK") >= 0;
    }

    public SecTypeEntry[] filter(SecTypeEntry entries[])
    {
        ArrayList arraylist = new ArrayList();
        // Keeps the offered entries in their input order; an empty input gives an empty array.
        for(int i = 0; i < entries.length;)
        {
            SecTypeEntry entry = entries[i];
            if(isOffered(entry.getType()))
                arraylist.add(entry);
            i++;
            if(AppContext.guard)
                break;
        }

        return (SecTypeEntry[])arraylist.toArray(new SecTypeEntry[arraylist.size()]);
    }

    /** A company search offers the contracts found of the types the menu offers. */
    public boolean accepts(jfix.ContractSearchResult result)
    {
        return isOffered(result.getSecType());
    }

    private static boolean isOffered(InstrumentType type)
    {
        return !type.isComposite() && type != InstrumentType.COMBO && type != InstrumentType.CASH && type != InstrumentType.INDEX;
    }
}
