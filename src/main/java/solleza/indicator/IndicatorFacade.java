/*
 * Couples an indicator UI with its descriptor and answers the chart's naming and metadata
 * questions, mostly by delegating to the descriptor. There are two kinds of name: display names
 * from a DisplayNameResolver and cache keys from a DefaultNameResolver. The UI turns each into one
 * active name, or the resolver makes one name per output. The base key puts BASE_PREFIX before the
 * first cache key. createAlgorithm checks its arguments, then builds the algorithm locally by
 * reflection or through the plugin server, returning null on failure.
 */
package solleza.indicator;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorDescriptor;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IIndicatorUI;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import solleza.HmdsDataManager;
import solleza.freechartbridge.IndicatorBridge;
import solleza.freechartbridge.PlotProperties;

import jclient.AppContext;

import jextend.PluginServer;
import jextend.PluginServerManager;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorSettings;

import jutils.AdjustmentSettings;

/**
 * Wraps an indicator UI with its descriptor and creates the indicator algorithm.
 *
 */
public class IndicatorFacade implements IndicatorBridge, PlotProperties, Indicator {

    /**
     * Marks keys of a base indicator's input bars; isBasePrefixed and isKnown test for it, and
     * stripBasePrefix removes it.
     */
    static final String BASE_PREFIX = "_BASE_FOR__";

    /**
     * Shared by all facades; the name methods below differ only in which resolver they pass.
     */
    private static final DisplayNameResolver NAME_RESOLVER = new DisplayNameResolver();
    private static final DefaultNameResolver CACHE_KEY_RESOLVER = new DefaultNameResolver();

    private final IIndicatorUI indicatorUI;
    private IIndicatorDescriptor descriptor;

    public IIndicatorUI getIndicatorUI() {
        return indicatorUI;
    }

    public IIndicatorDescriptor getDescriptor() {
        return descriptor;
    }

    public IndicatorFacade(IIndicatorUI indicatorUI, IIndicatorDescriptor indicatorUIDescriptor) {
        this.indicatorUI = indicatorUI;
        descriptor = indicatorUIDescriptor;
    }

    // For convenience
    public String getYAxisName() {
        return getDescriptor().getYAxisName();
    }

    public AxisRange getYAxisRange() {
        return getDescriptor().getYAxisRange();
    }

    public double getYAxisIncrement() {
        return getDescriptor().getYAxisIncrement();
    }

    public static String stripBasePrefix(String cacheKey) {
        String indicatorName = "";
        String result = cacheKey;
        if (IndicatorDescriptor.flag == 0) {
            // Drops the first eleven characters without checking that they match the prefix, so
            // "_BASE_FOR__EMA" gives "EMA"; a key of eleven characters or fewer gives an empty
            // string.
            if (cacheKey.length() > BASE_PREFIX.length()) {
                indicatorName = cacheKey.substring(BASE_PREFIX.length());
            }
            result = indicatorName;
        }
        return result;
    }

    private final String resolveName(TwsGraphSettings settings, NameResolver resolver) {
        String base = resolver.resolveName(settings.getGraphSetting(), settings.getAxis());
        // The UI's getActiveName turns the resolver's base label into a single name, whereas
        // resolveNames asks the resolver for one name per output.
        return resolveActiveName(base, settings.getIndicatorSettings());
    }

    private final String[] resolveNames(TwsGraphSettings settings, NameResolver resolver) {
        String base = resolver.resolveName(settings.getGraphSetting(), settings.getAxis());
        return resolver.resolveOutputNames(this, base, settings.getIndicatorSettings());
    }

    /**
     * Base indicator name.
     */
    public final String getBaseIndicatorName(TwsGraphSettings settings) {
        // Element 0 of the cache keys. With fixed names this is the UI's first output name;
        // otherwise it is the settings' cache key followed by 0.
        return resolveNames(settings, CACHE_KEY_RESOLVER)[0];
    }

    /**
     * Base indicator name with the base prefix.
     */
    public final String getBaseKey(TwsGraphSettings settings) {
        return BASE_PREFIX + getBaseIndicatorName(settings);
    }

    public final String getDisplayName(TwsGraphSettings settings) {
        return resolveName(settings, NAME_RESOLVER);
    }

    public final GraphKey getGraphKey(TwsGraphSettings settings) {
        return TwsGraphSettings.createKey(resolveName(settings, NAME_RESOLVER), settings.getGraphSetting());
    }

    public final String getCacheKey(TwsGraphSettings settings) {
        return resolveName(settings, CACHE_KEY_RESOLVER);
    }

    public final String[] getDisplayNames(TwsGraphSettings settings) {
        return resolveNames(settings, NAME_RESOLVER);
    }

    public final String[] getCacheKeys(TwsGraphSettings settings) {
        return resolveNames(settings, CACHE_KEY_RESOLVER);
    }

    /**
     * The indicator's name, by which the indicator registry finds its descriptor.
     */
    public final String getName(TwsGraphSettings settings) {
        // The settings are not used; the name is the descriptor's short name.
        return getShortName();
    }

    /**
     * Name of the bar series the indicator takes as input: the base key.
     */
    public final String getInputName(TwsGraphSettings settings) {
        return getBaseKey(settings);
    }

    /**
     * Key the indicator's settings are registered under beside its outputs.
     */
    public final String getInputKey(TwsGraphSettings settings) {
        return getCacheKey(settings);
    }

    /**
     * Name the indicator's queried data is cached under: its input bars, under the base key.
     */
    public final String getCacheName(TwsGraphSettings settings) {
        return getBaseKey(settings);
    }

    public IndicatorFacade getIndicatorFacade() {
        return this;
    }

    public static boolean isBasePrefixed(String isBasePrefixed) {
        // A null name throws NullPointerException, since startsWith is called on it.
        return isBasePrefixed.startsWith(BASE_PREFIX);
    }

    /**
     * A graph under a base indicator key is cached under that key.
     */
    public static boolean isKnown(GraphKey key) {
        return isBasePrefixed(key.getName());
    }

    /**
     * @return class name of the indicator UI
     */
    public String getIndicatorUIClassName() {
        return getDescriptor().getIndicatorUIClassName();
    }

    /**
     * @return class name of the indicator algorithm
     */
    public String getAlgorithmClassName() {
        return getDescriptor().getIndicatorAlgorithmClassName();
    }

    private String getShortName() {
        return getDescriptor().shortName();
    }

    private String resolveActiveName(String name, IIndicatorSettings indicatorSettings) {
        return getIndicatorUI().getActiveName(name, indicatorSettings);
    }

    public IIndicatorAlgorithm createAlgorithm(
            int contractId,
            IIndicatorSettings indicatorSettings,
            IOutputSeries[] outputSeries,
            IInputSeries[] inputSeries,
            int step, HmdsDataManager dataManager) {
        // The settings are checked first. Then each array must hold at least as many entries as
        // the descriptor declares, none of them null.
        requireNonNull(indicatorSettings, "indicatorSettings");

        checkArray(outputSeries, "output", getOutputCount());
        checkArray(inputSeries, "input", getInputDescriptors2().length);

        // createAlgorithmInstance is public too, and calling it directly skips these checks.
        IIndicatorAlgorithm indicatorAlgorithm = createAlgorithmInstance(
            contractId, indicatorSettings, outputSeries, inputSeries, step, dataManager
        );
        return indicatorAlgorithm;

    }

    public IIndicatorAlgorithm createAlgorithmInstance(
            int contractId,
            IIndicatorSettings indicatorSettings,
            IOutputSeries[] outputSeries,
            IInputSeries[] inputSeries,
            int step, HmdsDataManager dataManager) {

        IIndicatorAlgorithm algorithm;
        IIndicatorDescriptor descriptor;

        try {
            boolean isLocalePlugin = true;
            // With the plugin server disabled, the descriptor's algorithm class is instantiated
            // locally through its no-argument constructor; otherwise the plugin server builds it.
            boolean usePluginServer = AppContext.getInstance().getPluginSettings().isPluginServerEnabled();
            if (IndicatorDescriptor.flag == 0) {
                if (usePluginServer) {
                    isLocalePlugin = false;
                }
            } else {
                isLocalePlugin = usePluginServer;
            }

            if (isLocalePlugin) {
                String contractName = getDescriptor().getIndicatorAlgorithmClassName();
                Class clazz = Class.forName(contractName);
                algorithm = (IIndicatorAlgorithm) clazz.newInstance();
            } else {

                // Start the plugin server when there is none, otherwise reconnect it if needed
                PluginServer server = PluginServerManager.source();
                if (IndicatorDescriptor.flag == 0 && server == null) {
                    // A missing server is started for this contract; an existing one is
                    // reconnected only when the manager reports it disconnected.
                    PluginServerManager.startServer(contractId, dataManager);
                } else if (!PluginServerManager.isConnected()) {
                    server.connect();
                }

                // Fetched again because startServer may have created the server; if there is still
                // none, the error is logged and null is returned.
                server = PluginServerManager.source();
                if (IndicatorDescriptor.flag != 0) {
                    return null;
                }
                if (null == server) {
                    AdjustmentSettings.logError("Error: No plugin server");
                    return null;
                }

                if (IndicatorDescriptor.flag == 0) {
                    // This local shadows the field; IBIndicator UIs send null, and other UIs send
                    // their descriptor.
                    descriptor = (indicatorUI instanceof IBIndicator) ? null : getDescriptor();
                } else {
                    descriptor = getDescriptor();
                }

                algorithm = server.createAlgorithm(contractId, (TwsIndicatorSettings) indicatorSettings, descriptor, inputSeries, outputSeries, step);
            }
            // Both paths initialise the algorithm with the same settings and series before
            // returning it.
            algorithm.init(indicatorSettings, inputSeries, outputSeries);
        } catch (Exception e) {
            // Any exception from reflection, the server or init is logged and turned into a null
            // result, so callers must handle null.
            AdjustmentSettings.logException(e);
            return null;
        }

        return algorithm;
    }

    public String getFeatureTagKey() {
        return getDescriptor().getFeatureTagKey();
    }

    public InputDescriptor[] getInputDescriptors2() {
        return getDescriptor().getInputDescriptors();
    }

    public InputDescriptor[] getInputDescriptors() {
        return getInputDescriptors2();
    }

    public InputDescriptor[] getInputs() {
        return getInputDescriptors2();
    }


    /**
     * How many output series?
     */
    public int getOutputCount() {
        // Also the minimum output array length that createAlgorithm accepts.
        return getDescriptor().getOutputDescriptors().length;
    }

    public boolean isSeparatePanel() {
        return getDescriptor().isSeparatePanel();
    }

    public OutputDescriptor[] getOutputDescriptors() {
        return getDescriptor().getOutputDescriptors();
    }

    public final OutputDescriptor getOutputDescriptor(int ix) {
        // An index outside 0 to getOutputCount() - 1 throws ArrayIndexOutOfBoundsException.
        return getOutputDescriptors()[ix];
    }

    public final OutputDescriptor getOutput(int ix) {
        return getOutputDescriptor(ix);
    }

    private static final void requireNonNull(Object o, String parameterName) {
        if (o == null) {
            throw new IllegalArgumentException(parameterName + " parameter has to be given.");
        }
    }

    private static final void checkArray(Object[] o, String arrayName, int minLength) {
        int len;

        // A null array throws NullPointerException here, before any check.
        len = o.length;

        if (IndicatorDescriptor.flag == 0) {
            if (len < minLength) {
                // For example, two declared outputs and an output array of length one raise
                // ArrayIndexOutOfBoundsException naming 2 and output.
                throw new ArrayIndexOutOfBoundsException(minLength + " from " + arrayName + " has to be be given");
            }
            len = 0;
        }

        // len is reset to 0 after the length check, so every element is tested; a null at index 1
        // of the inputs gives "1. from input is null".
        for (int i = len; i < o.length; i++) {
            if (o[i] != null) {
                continue;
            }

            throw new IllegalArgumentException(i + ". from " + arrayName + " is null");
        }
    }

    @Override
    public final String toString() {
        // The facade prints as its descriptor's short name.
        return getShortName();
    }

}
