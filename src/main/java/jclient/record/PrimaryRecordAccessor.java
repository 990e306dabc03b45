/*
 * Shows the primary side of a PriceMath record through RecordAccessor, so code written against the
 * interface can work on either side. Each method delegates to one primary accessor on the wrapped
 * record. The ask and last setters write the input values, while getAsk and getLast read
 * getPrimaryAsk and getPrimaryLast. isHidden reads a flag of the whole record that the secondary
 * accessor reports as well.
 */
package jclient.record;

import jclient.BoundsHolder;
import jclient.PriceMath;

public class PrimaryRecordAccessor implements RecordAccessor
{
    /**
     * Fixed at construction, so every call reads and writes the same record.
     */
    private final PriceMath record;

    @Override
    public double getBid()
    {
        return record.getPrimaryBid();
    }

    @Override
    public double getAsk()
    {
        return record.getPrimaryAsk();
    }

    /**
     * Implements RecordAccessor.getLast even without the annotation.
     */
    public double getLast()
    {
        return record.getPrimaryLast();
    }

    @Override
    public int getVolume()
    {
        return record.getPrimaryVolume();
    }

    @Override
    public boolean isActive()
    {
        return record.isPrimaryActive();
    }

    @Override
    public boolean isLocked()
    {
        return record.isPrimaryLocked();
    }

    @Override
    public boolean isHidden()
    {
        // Not split by side: the primary and secondary accessors return the same value.
        return record.isHidden();
    }

    @Override
    public int getCount()
    {
        return record.getPrimaryCount();
    }

    @Override
    public BoundsHolder getProfile()
    {
        // Taken from the record's profile holder rather than from a direct primary getter.
        return record.getProfiles().getPrimaryProfile();
    }

    public PrimaryRecordAccessor(final PriceMath record)
    {
        this.record = record;
    }

    @Override
    public void setBid(final double value)
    {
        record.setPrimaryBid(value);
    }

    @Override
    public void setAsk(final double value)
    {
        // Writes the ask input; getAsk reads getPrimaryAsk instead.
        record.setPrimaryAskInput(value);
    }

    @Override
    public void setLast(final double value)
    {
        // Writes the last input; getLast reads getPrimaryLast instead.
        record.setPrimaryLastInput(value);
    }

    @Override
    public void setVolume(final int value)
    {
        record.setPrimaryVolume(value);
    }

    @Override
    public void setCount(final int count)
    {
        record.setPrimaryCount(count);
    }
}
