package cybezo.data.series;

import com.ib.support.indicator.OutputDescriptor;

import jclient.Instrument2;

/**
 * One output series of a chart's data set: its key, its display name and the descriptor of
 * how it is drawn. Its periods are the series itself.
 */
public class HmdsSeries
extends ChartTimeSeries {
    private final String name;
    private final OutputDescriptor descriptor;

    public HmdsSeries(String key, String name, OutputDescriptor descriptor, Instrument2 owner, String settingsKey, String rulesKey) {
        super(key, owner, settingsKey, rulesKey);
        this.name = name;
        this.descriptor = descriptor;
    }

    @Override
    public String getKey() {
        return (String)super.getKey();
    }

    public String getName() {
        return this.name;
    }

    public OutputDescriptor getDescriptor() {
        return this.descriptor;
    }

    public ChartTimeSeries getPeriods() {
        return this;
    }
}
