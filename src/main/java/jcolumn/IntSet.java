/*
 * Raw HashSet of Integer values with int-based helpers. Duplicate values collapse into one, and
 * instances are created only through the constructor that takes an IntSetToken.
 */
package jcolumn;

import java.util.HashSet;
import java.util.Iterator;

@SuppressWarnings("serial")
class IntSet extends HashSet
{

    private IntSet()
    {
    }

    public void addValues(int ai[])
    {
        for(int i = 0; i < ai.length; i++)
        {
            addValue(ai[i]);
        }
    }

    public void addValue(int i)
    {
        add(new Integer(i));
    }

    public void removeValues(int ai[])
    {
        for(int i = 0; i < ai.length; i++)
        {
            removeValue(ai[i]);
        }
    }

    private void removeValue(int i)
    {
        remove(new Integer(i));
    }

    /**
     * The array follows HashSet iteration order, not insertion order; size() is read first, so the
     * set must not change while it is copied.
     */
    public int[] toIntArray()
    {
        int ai[] = new int[size()];
        int i = 0;
        Integer integer;
        // The update clause stores each value after the body has fetched it with next().
        for(Iterator iterator = iterator(); iterator.hasNext(); ai[i++] = integer.intValue())
        {
            integer = (Integer)iterator.next();
        }

        return ai;
    }

    IntSet(IntSetToken token)
    {
        this();
    }
}
