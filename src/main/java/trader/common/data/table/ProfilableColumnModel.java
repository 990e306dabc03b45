package trader.common.data.table;

import java.util.ArrayList;
import java.util.List;

import jclient.ProfileListener;

import jcolumn.Layout;

import jtable.layout.LayoutSource;

/**
 * The table columns of a layout for tables that keep a profile of their own (the order and widths
 * of their columns). The columns are built at once; each rebuild tells the tables, which then
 * apply their profile to the new columns.
 */
public class ProfilableColumnModel extends LayoutColumnModel
{
    private final List<ProfileListener> listeners = new ArrayList<ProfileListener>();

    public ProfilableColumnModel(Layout layout, LayoutSource mode)
    {
        super(layout, mode);
        initColumns();
    }

    public void addListener(ProfileListener listener)
    {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Builds the columns again from the layout; the tables then load their profile again. */
    public void rebuildColumns()
    {
        initColumns();
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++) {
            ((ProfileListener) ls[i]).reloadProfile();
        }
    }

    /** The tables are told no more and the columns are taken away. */
    public void dispose()
    {
        listeners.clear();
        removeColumns();
    }
}
