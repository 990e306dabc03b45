package jextend;

/**
 * Computes the values of indicator algorithms outside the chart. Each query names the chart, the
 * algorithm and the id under which the reply is registered; the reply comes back to that id.
 */
public interface AlgorithmHost {
    /** The value at one index of the input series. */
    void queryAt(int chartId, int algorithmId, int replyId, int index);

    /** The latest value. */
    void query(int chartId, int algorithmId, int replyId);

    /** The value before the last one asked for. */
    void queryPrev(int chartId, int algorithmId, int replyId);

    /** The value after the last one asked for. */
    void queryNext(int chartId, int algorithmId, int replyId);

    /** The values of the range shown. */
    void queryRange(int chartId, int algorithmId, int replyId);

    /** Every value. */
    void queryAll(int chartId, int algorithmId, int replyId);
}
