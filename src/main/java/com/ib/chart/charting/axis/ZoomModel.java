package com.ib.chart.charting.axis;

import org.jfree.data.Range;

/**
 * A domain that can be zoomed: zoom ranges are pushed onto a stack and popped by zooming out, and
 * proposed bounds are kept within the limits of the data.
 */
public interface ZoomModel
{
    boolean isZoomable();

    void setDomainBounds(Range proposedBounds);

    void pushRange(long bottom, long top);

    void zoomOut();

    boolean hasZoomHistory();

    void resetZoom();
}
