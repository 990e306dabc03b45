/*
 * Identifies one indicator computation, meaning a graph array, its input series and an algorithm,
 * as a query entry in the cache. Equality compares graphs element by element by identity and
 * compares the algorithm by identity. The input series and the query settings do not take part.
 */
package chart.data.cache;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IInputSeries;

import solleza.freechartbridge.ChartGraph;

import jutils.QuerySettings;

public class IndicatorGraphKey extends QueryEntry {
    private final ChartGraph[] graphs;
    private final IIndicatorAlgorithm algorithm;
    private final IInputSeries[] inputSeries;

    public ChartGraph[] getGraphs() {
        return graphs;
    }

    public IInputSeries[] getInputSeries() {
        return inputSeries;
    }

    public IIndicatorAlgorithm getAlgorithm() {
        return algorithm;
    }


    public IndicatorGraphKey(QuerySettings settings, ChartGraph[] graphs, IInputSeries[] inputSeries, IIndicatorAlgorithm algorithm) {
        super(settings);
        this.graphs = graphs;
        this.inputSeries = inputSeries;
        this.algorithm = algorithm;
    }

    /**
     * Example: arrays {a, b} and {a, b} that are different array objects are equal when the
     * algorithm instance is the same, while {a, b} and {b, a} are not equal. The loop runs only
     * when the lengths match, so it never indexes past the other array.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = o instanceof IndicatorGraphKey;
        if (QueryCache.isDebug == 0 && result) {
            IndicatorGraphKey key = (IndicatorGraphKey) o;
            boolean sameLength = graphs.length == key.graphs.length;

            boolean sameSubgraphs = true;
            for (int i = 0; sameLength && i < graphs.length; i++) {
                if (graphs[i] != key.graphs[i]) {
                    sameSubgraphs = false;
                    break;
                }
            }
            result = sameLength && sameSubgraphs && algorithm == key.algorithm;
        }

        return result;
    }

    /**
     * Prints only the algorithm's class, so keys using the same algorithm type look identical in
     * logs.
     */
    @Override
    public String toString() {
        return "" + algorithm.getClass();
    }

}
