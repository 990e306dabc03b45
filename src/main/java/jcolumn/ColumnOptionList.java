/*
 * Holds column options in insertion order. addOption skips an option already present, while the
 * array constructor adds every element without checking.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jclient.AppContext;

/**
 * Ordered list of {@link ColumnOption} values.
 */
public class ColumnOptionList implements Iterable
{
    private final ArrayList items = new ArrayList();

    public int size()
	{
        return items.size();
    }

    public ColumnOptionList()
	{
    }

    public ColumnOptionList(ColumnOption opt)
	{
        items.add(opt);
    }

    public ColumnOptionList(ColumnOption options[])
	{
        items.addAll(Arrays.asList(options));
    }

    public void addOption(ColumnOption opt)
    {
        // Duplicates are found with equals, and the shown ColumnOption defines none, so a match
        // means the same instance.
        if (!items.contains(opt))
            items.add(opt);
    }

    public ColumnOption get(int idx)
	{
        return (ColumnOption)items.get(idx);
    }

    public boolean removeOption(ColumnOption opt)
	{
        return items.remove(opt);
    }

    /**
     * Does nothing with the context it is given.
     */
    public void update(AppContext appcontext)
	{
    }

	public Iterator iterator()
    {
		return items.iterator();
	}

	public boolean contains(ColumnOption option)
    {
		return items.contains( option);
	}

}
