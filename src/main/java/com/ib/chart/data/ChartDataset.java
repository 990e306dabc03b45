package com.ib.chart.data;

import org.jfree.data.DomainInfo;

/**
 * The data of a chart along its domain (time): its bounds, and the length of time the data
 * covers.
 */
public interface ChartDataset extends DomainInfo {
    /**
     * @return the span of the data, the upper less the lower domain bound
     */
    double getDataSpan();
}
