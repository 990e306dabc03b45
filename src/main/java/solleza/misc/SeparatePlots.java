package solleza.misc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ib.support.indicator.OutputDescriptor;

import belvalio.chart.GraphKey;

import solleza.freechartbridge.ChartSeries;
import solleza.freechartbridge.LineCollection;
import solleza.freechartbridge.PlotProperties;

/**
 * The indicator outputs drawn in plots of their own, one entry per output series; the series
 * are also the lines of the collection.
 */
public class SeparatePlots extends LineCollection {

    /**
     * One output in a separate plot.
     */
    public static class Plot {
        final PlotDescriptor descriptor;
        final PlotProperties properties;
        final int ownerId;
        final String graphName;
        final ChartSeries series;
        final OutputDescriptor outputDescriptor;
        boolean visible;

        Plot(PlotDescriptor descriptor, PlotProperties properties, int ownerId, String graphName,
                ChartSeries series, OutputDescriptor outputDescriptor, boolean visible) {
            this.descriptor = descriptor;
            this.properties = properties;
            this.ownerId = ownerId;
            this.graphName = graphName;
            this.series = series;
            this.outputDescriptor = outputDescriptor;
            this.visible = visible;
        }

        public String getGraphName() {
            return graphName;
        }

        public ChartSeries getSeries() {
            return series;
        }

        /** The indicator of the graph the output belongs to. */
        public PlotProperties getProperties() {
            return properties;
        }

        public OutputDescriptor getOutputDescriptor() {
            return outputDescriptor;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    private final List plots = new ArrayList();
    private int version;

    public synchronized void addPlot(PlotDescriptor descriptor, PlotProperties properties, int ownerId, String graphName,
            ChartSeries series, OutputDescriptor outputDescriptor, boolean visible) {
        plots.add(new Plot(descriptor, properties, ownerId, graphName, series, outputDescriptor, visible));
        addSeries(graphName, series, outputDescriptor);
        version++;
    }

    /**
     * Removes the outputs of the descriptor's indicator whose graph name is the key's name.
     */
    public synchronized void removePlot(PlotDescriptor descriptor, GraphKey key) {
        for (Iterator it = plots.iterator(); it.hasNext();) {
            Plot plot = (Plot) it.next();
            if (plot.descriptor == descriptor && plot.graphName.equals(key.getName())) {
                it.remove();
                removeGraphSeries(plot.series);
                version++;
            }
        }
    }

    /**
     * Drops every plot; the graphs queried again add theirs anew.
     */
    public synchronized void clear() {
        plots.clear();
        removeAllSeries();
        version++;
    }

    public synchronized int getPlotCount() {
        return plots.size();
    }

    public synchronized Plot getPlot(int index) {
        return (Plot) plots.get(index);
    }

    public synchronized void removeBefore(long time) {
        for (int i = 0; i < plots.size(); i++) {
            getPlot(i).series.removeBefore(time);
        }
        version++;
    }

    public synchronized void removeAfter(long time) {
        for (int i = 0; i < plots.size(); i++) {
            getPlot(i).series.removeAfter(time);
        }
        version++;
    }

    /**
     * Marks the plots changed, so views draw them anew.
     */
    public synchronized void refresh() {
        version++;
        fireChanged();
    }

    /**
     * Goes up with every change; views compare it to see whether to redraw.
     */
    public synchronized int getVersion() {
        return version;
    }
}
