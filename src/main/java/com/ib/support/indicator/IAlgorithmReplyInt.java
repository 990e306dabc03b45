package com.ib.support.indicator;

/**
 * Receives the answer of an indicator algorithm query, such as the output index that a
 * calculation wrote or a pre-query length in bars.
 */
public interface IAlgorithmReplyInt {

    void processAlgorithmReply(int result);
}
