package com.ib.chart.charting.axis;

import org.jfree.data.Range;

/**
 * The domain (time) bounds of a chart: as a range, and its ends in milliseconds.
 */
public interface DomainBoundsProvider
{
    Range getDomainBounds(boolean includeInterval);

    long getDomainLowerMillis();

    long getDomainUpperMillis();
}
