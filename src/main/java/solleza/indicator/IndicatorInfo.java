package solleza.indicator;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IInputSeries;

import belvalio.chart.TwsGraphSettings;

import jutils.KeyObservable;

import solleza.freechartbridge.ChartSeries;

/**
 * An indicator graph of a chart being connected: its settings and output series, and once
 * connected the input series it reads, its algorithm and the source of its live updates (null
 * for a chart without live data).
 */
public class IndicatorInfo {
    private final ChartSeries[] series;
    private final TwsGraphSettings settings;
    private IInputSeries[] inputs = new IInputSeries[0];
    private IIndicatorAlgorithm algorithm;
    private KeyObservable source;

    public IndicatorInfo(ChartSeries[] series, TwsGraphSettings settings) {
        this.series = series;
        this.settings = settings;
    }

    public ChartSeries[] getSeries() {
        return series;
    }

    public TwsGraphSettings getSettings() {
        return settings;
    }

    public IInputSeries[] getInputs() {
        return inputs;
    }

    public void setInputs(IInputSeries[] inputs) {
        this.inputs = inputs;
    }

    public IIndicatorAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(IIndicatorAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public KeyObservable getSource() {
        return source;
    }

    public void setSource(KeyObservable source) {
        this.source = source;
    }
}
