package jutils;

import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IIndicatorAlgorithm;

/** Sends a query of an indicator at an index; the indicator answers the reply. */
public class IndicatorDispatcher {

    public static void dispatch(IIndicatorAlgorithm indicator, int index, IAlgorithmReplyInt reply) {
        indicator.queryAt(index, reply);
    }
}
