package com.ib.support.indicator;

/**
 * The calculation of one indicator: it reads its input series and writes its output series, one
 * index at a time.
 */
public interface IIndicatorAlgorithm {

    /**
     * Binds the algorithm to its settings and series before the first calculation.
     */
    void init(IIndicatorSettings settings, IInputSeries[] inputSeries, IOutputSeries[] outputSeries);

    /**
     * Calculates the output for the input index and returns the output index written, or a
     * negative value when nothing could be calculated.
     */
    int calculateValue(int index);

    /** Drops every value calculated so far. */
    void reset();

    /** @return how many bars before the first shown one the algorithm needs */
    int getPreQueryLength();

    /** @return true when new input values are calculated as they arrive */
    boolean updatesDynamically();

    int getInputSeriesLength();

    /**
     * Calculates the value at the index and hands the result of calculateValue to the reply.
     * Algorithms that are calculated elsewhere forward the query instead.
     */
    default void queryAt(int index, IAlgorithmReplyInt reply) {
        reply.processAlgorithmReply(calculateValue(index));
    }
}
