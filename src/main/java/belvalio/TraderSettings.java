package belvalio;

import feature.algotrader.AlgoConfig;
import feature.fx.FxConfig;
import feature.oats.config.OatsConfig;

import jclient.AppContext;

import mivalia.DontObfuscate;

import norveza.ClickTraderConfig;

/**
 * Persisted settings of the trading tools. Settings creates it and saves it in its place; it holds
 * the user's OATS settings, algo defaults, click-trader settings, chart preferences, and the
 * settings of the FX trader and of the time and sales views.
 */
public class TraderSettings implements DontObfuscate {

    private OatsConfig m_oatsSettings;

    private ChartPreferences m_chartPreferences;

    private AlgoConfig m_algoConfig;

    private ClickTraderConfig m_clickTraderConfig;

    private FxConfig m_fxConfig;

    private TimeSalesSettings m_timeSales;

    /** The user's OATS settings, made when first asked. */
    public OatsConfig getOatsSettings() {
        if (m_oatsSettings == null) {
            m_oatsSettings = new OatsConfig();
        }
        return m_oatsSettings;
    }

    /** The user's algo defaults, made when first asked. */
    public AlgoConfig getAlgoConfig() {
        if (m_algoConfig == null) {
            m_algoConfig = new AlgoConfig();
        }
        return m_algoConfig;
    }

    /** The settings of the option trader, made when first asked. */
    public OptionTraderSettings getSettings() {
        if (m_optionTraderSettings == null) {
            m_optionTraderSettings = new OptionTraderSettings();
        }
        return m_optionTraderSettings;
    }

    private OptionTraderSettings m_optionTraderSettings;

    /** The settings of the click-trader windows, made when first asked. */
    public ClickTraderConfig getClickTraderConfig() {
        if (m_clickTraderConfig == null) {
            m_clickTraderConfig = new ClickTraderConfig();
        }
        return m_clickTraderConfig;
    }

    /** The settings of the FX trader, its price displays among them, made when first asked. */
    public FxConfig getFxConfig() {
        if (m_fxConfig == null) {
            m_fxConfig = new FxConfig();
        }
        return m_fxConfig;
    }

    /** Same as getFxConfig. */
    public FxConfig getFx() {
        return getFxConfig();
    }

    /** The settings of the time and sales views, made when first asked. */
    public TimeSalesSettings getTimeSales() {
        if (m_timeSales == null) {
            m_timeSales = new TimeSalesSettings();
        }
        return m_timeSales;
    }

    /** The user's chart preferences, made when first asked. */
    public ChartPreferences getChartPreferences() {
        if (m_chartPreferences == null) {
            m_chartPreferences = new ChartPreferences();
        }
        return m_chartPreferences;
    }

    /** Called after loading; a file without OATS settings or chart preferences gets new ones. */
    public void initDefaults(AppContext appContext) {
        getOatsSettings();
        getChartPreferences();
    }
}
