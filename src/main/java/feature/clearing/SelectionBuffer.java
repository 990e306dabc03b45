/*
 * Keeps ClearingState entries in sorted order together with a change timestamp and a changed flag.
 * touch sets or clears the timestamp, which isPending and isStale read. markChanged sets the flag,
 * which touch and isFull consult. The comparator is given this buffer.
 */
package feature.clearing;

import jutils.AddResult;
import jutils.SortedList;

public class SelectionBuffer
{

    private final SortedList buffer;
    private long lastChange = 0;
    private boolean changed = false;

    public SelectionBuffer()
    {
        buffer = new SortedList(new BufferEntryComparator(this));
    }

    public int size()
    {
        return buffer.size();
    }

    public boolean isPending()
    {
        int k = ClearingRules.mode;
        if (k == 0) return lastChange > 0L;
        return lastChange != 0L;
    }

    public ClearingState getEntry(int index)
    {
        return (ClearingState) buffer.get(index);
    }

    public boolean addEntry(ClearingState rec)
    {
        // True only when the sorted list reports a fresh insert.
        return buffer.add(rec) == AddResult.INSERT;
    }

    boolean isFull()
    {
        int k = ClearingRules.mode;

        int n = buffer.size();
        if (k != 0) return (n & 1) != 0;
        return n > 1 && !changed;
    }

    public void markChanged()
    {
        changed = true;
    }

    public boolean isStale()
    {
        int k = ClearingRules.mode;
        if (k != 0) return lastChange != 0L;
        // In mode 0 an entry becomes stale once a recorded change is more than 500 ms old: touched
        // at 1000 ms, it is stale from 1501 ms.
        return lastChange > 0L && System.currentTimeMillis() - lastChange > 500L;
    }

    public void touch(boolean stateChange)
    {
        int k = ClearingRules.mode;
        // In mode 0 the timestamp is set on a state change, or on any touch after markChanged;
        // otherwise it returns to 0, making isPending false. Other modes always end with 0.
        if (!stateChange && (k != 0 || !changed))
        {
            lastChange = 0L;
            return;
        }
        lastChange = System.currentTimeMillis();
        if (k == 0) return;
        lastChange = 0L;
    }
}
