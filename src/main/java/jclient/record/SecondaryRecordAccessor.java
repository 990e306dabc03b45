/*
 * Shows the secondary side of a PriceMath record through RecordAccessor, mirroring the primary
 * accessor method for method. Each method delegates to one secondary accessor on the wrapped
 * record. The ask and last setters write the input values, while getAsk and getLast read
 * getSecondaryAsk and getSecondaryLast. isHidden reads a flag of the whole record that both
 * accessors share.
 */
package jclient.record;

import jclient.BoundsHolder;
import jclient.PriceMath;

public class SecondaryRecordAccessor implements RecordAccessor
{
    /**
     * Fixed at construction, so every call reads and writes the same record.
     */
    private final PriceMath record;

    @Override
    public double getBid()
    {
        return record.getSecondaryBid();
    }

    @Override
    public double getAsk()
    {
        return record.getSecondaryAsk();
    }

    /**
     * Implements RecordAccessor.getLast even without the annotation.
     */
    public double getLast()
    {
        return record.getSecondaryLast();
    }

    @Override
    public int getVolume()
    {
        return record.getSecondaryVolume();
    }

    @Override
    public boolean isActive()
    {
        return record.isSecondaryActive();
    }

    @Override
    public boolean isLocked()
    {
        return record.isSecondaryLocked();
    }

    @Override
    public boolean isHidden()
    {
        // Not split by side: this gives the same value as the primary accessor.
        return record.isHidden();
    }

    @Override
    public int getCount()
    {
        return record.getSecondaryCount();
    }

    @Override
    public BoundsHolder getProfile()
    {
        // Taken from the record's profile holder rather than from a direct secondary getter.
        return record.getProfiles().getSecondaryProfile();
    }

    public SecondaryRecordAccessor(final PriceMath record)
    {
        this.record = record;
    }

    @Override
    public void setBid(final double value)
    {
        record.setSecondaryBid(value);
    }

    @Override
    public void setAsk(final double value)
    {
        // Writes the ask input; getAsk reads getSecondaryAsk instead.
        record.setSecondaryAskInput(value);
    }

    @Override
    public void setLast(final double value)
    {
        // Writes the last input; getLast reads getSecondaryLast instead.
        record.setSecondaryLastInput(value);
    }

    @Override
    public void setVolume(final int value)
    {
        record.setSecondaryVolume(value);
    }

    @Override
    public void setCount(final int count)
    {
        record.setSecondaryCount(count);
    }
}
