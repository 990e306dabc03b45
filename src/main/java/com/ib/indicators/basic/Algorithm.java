package com.ib.indicators.basic;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IOutputSeries;

/**
 * An indicator algorithm that writes one output series, which a following algorithm can read as
 * its input.
 */
public interface Algorithm extends IIndicatorAlgorithm {

    IOutputSeries getOutput();
}
