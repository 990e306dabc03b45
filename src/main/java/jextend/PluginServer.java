package jextend;

import belvalio.chart.TwsIndicatorSettings;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorDescriptor;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * The plugin server: the separate program in which indicator plugins run. Algorithms it creates
 * forward their queries to it (see {@link AlgorithmHost}).
 */
public interface PluginServer extends AlgorithmHost {
    /** Connects again to the server after the connection was lost. */
    void connect();

    boolean isConnected();

    /**
     * An algorithm of the server for the indicator; descriptor is null for the built-in
     * indicators.
     */
    IIndicatorAlgorithm createAlgorithm(int contractId, TwsIndicatorSettings settings, IIndicatorDescriptor descriptor,
            IInputSeries[] inputSeries, IOutputSeries[] outputSeries, int step);
}
