/*
 * One side of a record's quote data: getters and setters for bid, ask, last, volume and count,
 * plus state flags and a profile. Implementations choose the primary or the secondary side.
 */
package jclient.record;

import jclient.BoundsHolder;

public interface RecordAccessor
{
    double getBid();

    double getAsk();

    double getLast();

    int getVolume();

    boolean isActive();

    boolean isLocked();

    boolean isHidden();

    int getCount();

    BoundsHolder getProfile();

    void setBid(final double value);

    void setAsk(final double value);

    void setLast(final double value);

    void setVolume(final int value);

    void setCount(final int count);
}
