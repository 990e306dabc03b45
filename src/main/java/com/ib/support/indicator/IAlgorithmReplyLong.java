package com.ib.support.indicator;

/**
 * Receives an answer of an indicator algorithm query that needs a long, such as a pre-query span
 * in time units.
 */
public interface IAlgorithmReplyLong {

    void processAlgorithmReply(long result);
}
