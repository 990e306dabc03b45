/*
 * Marks a cached group of graphs by query settings and chart, both handled in ChartEntry, plus a
 * graph array. Equality requires the superclass to match and the very same array instance, not
 * just equal contents.
 */
package chart.data.cache;

import solleza.freechartbridge.ChartGraph;

import jutils.QuerySettings;

public class GraphGroupKey extends ChartEntry {
    private final ChartGraph[] graphs;

    public ChartGraph[] getGraphs() {
        return graphs;
    }

    public GraphGroupKey(QuerySettings settings, ChartGraph[] graphs, ChartGraph chart) {
        super(settings, chart);
        this.graphs = graphs;
    }

    @Override
    public boolean equals(Object o) {
        boolean r = o instanceof GraphGroupKey;
        if (QueryCache.isDebug == 0) {
            r = r && super.equals(o) && graphs == ((GraphGroupKey) o).graphs;
        }
        return r;
    }

    /**
     * The first graph's name is used, so an empty array throws here.
     */
    @Override
    public String toString() {
        return "" + graphs[0].getName();
    }
}
