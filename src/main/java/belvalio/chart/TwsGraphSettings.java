package belvalio.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jmarketrules.MarketRules;

import mivalia.DontObfuscate;

import rallero.IMktDataRecipient;

import solleza.TradingChartContext;
import solleza.data.ComboLegData;
import solleza.data.LegKey;
import solleza.indicator.IndicatorDescriptor;
import solleza.indicator.IndicatorFacade;
import solleza.misc.PlotDescriptor;
import solleza.settings.BaseGraphSetting;
import solleza.settings.ChartKeys;
import solleza.settings.Filter;
import solleza.settings.GlobalSettings;
import solleza.settings.Granularity;
import solleza.settings.GraphSettingPresets;
import solleza.settings.GraphStyle;
import solleza.settings.MenuConfig;
import solleza.settings.SourceType;
import solleza.settings.SourceTypes;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;
import solleza.settings.WhatToShow;

/**
 * The persisted settings of one graph of a chart: the contract it shows, what of it is shown and
 * how (kind of graph, step, style, scale and axis), its time range and its display flags. A graph
 * is named within its chart by its GraphKey.
 */
public class TwsGraphSettings implements DontObfuscate, Cloneable {

    /** How the value axis of the graph is scaled: to the data shown, or to a fixed value. */
    public enum ScaleType {
        AUTO,
        FIXED
    }

    /** Which value axis the graph is drawn against: the primary one, or its own second axis. */
    public enum AxisSelection {
        PRIMARY,
        DUAL
    }

    private GraphKey m_id;
    private String m_name;
    private String m_templateName;
    private String m_title;
    private SourceType m_sourceType = SourceTypes.PRIMARY;
    private TwsIndicatorSettings m_indicatorSettings;

    // the contract
    private String m_conid;
    private String m_symbol;
    private String m_localSymbol;
    private InstrumentType m_secType;
    private String m_exchange = "";
    private String m_primaryExchange;
    private String m_listingExchange;
    private String m_currency;
    private String m_expiry;
    private double m_strike;
    private String m_right;
    private String m_multiplier;
    private String m_tradingClass;
    private String m_underlying = "";
    private int m_underlyingId;
    private String m_description;
    private String m_comboDescription;
    private String m_legSignature;
    private String m_dataKey;
    /** The feed the contract's data comes from; null before any request. */
    private IMktDataRecipient.DataSource m_dataType;
    /** The id of the time zone the contract's times are shown in. */
    private String m_timeZone;
    private int m_decimals;
    private int m_ratio = 1;
    private CompositeChartContractData m_compositeData;

    // the last quote the graph was made with
    private double m_bid;
    private double m_ask;
    private int m_quoteType;

    // what is shown and how
    private WhatToShow m_whatToShow;
    private WhatToShow m_baseWhatToShow;
    private transient BaseGraphSetting m_baseSetting;
    private BaseGraphSetting m_graphSetting;
    private transient BaseGraphSetting m_barSetting;
    private transient BaseGraphSetting m_dataSetting;
    private transient MenuConfig m_menuConfig;
    private Filter m_step;
    private Filter m_period;
    private TimeStep m_timeStep = TimeStep.AUTO;
    private GraphStyle m_graphStyle;
    private GlobalSettings m_globalSettings;
    private ScaleType m_scaleType = ScaleType.AUTO;
    private double m_scaleValue;
    private AxisSelection m_axisSelection = AxisSelection.PRIMARY;
    private long m_rangeStart;
    private long m_rangeEnd;

    // display flags
    private boolean m_visible = true;
    private boolean m_hidden;
    private boolean m_overlay;
    private boolean m_fixedScale;
    private boolean m_showVolume;
    private boolean m_adjusted;
    private boolean m_rthOnly;
    private boolean m_histogram;
    private boolean m_keepSeries;
    private boolean m_timeSeries;
    private boolean m_supported = true;
    private boolean m_showInput;
    private boolean m_permanent;

    private transient Instrument2 m_instrument;
    private transient IndicatorFacade m_indicator;
    private transient Instrument2 m_comboContract;

    public TwsGraphSettings() {
    }

    /** @param permanent true for a graph that cannot be deleted from its chart */
    public TwsGraphSettings(boolean permanent) {
        m_permanent = permanent;
    }

    /** @return true for a graph that cannot be deleted from its chart */
    public boolean isPermanent() {
        return m_permanent;
    }

    /** @return new settings of a graph of the instrument, keyed by its symbol */
    public static TwsGraphSettings forInstrument(Instrument2 instrument) {
        TwsGraphSettings settings = new TwsGraphSettings();
        settings.setInstrument(instrument);
        if (instrument != null) {
            settings.setId(keyFor(instrument.getSymbol(), null));
        }
        return settings;
    }

    /** @return the key of the graph that shows the label of the kind of graph */
    public static GraphKey createKey(String label, BaseGraphSetting setting) {
        return new GraphKey(label + ChartKeys.SEPARATOR + setting.getId(), label);
    }

    /** @return the key of the graph of the source type under the label */
    public static GraphKey createKey(String label, SourceType sourceType) {
        return new GraphKey(label + ChartKeys.SEPARATOR + sourceType.getKey(), label);
    }

    /** @return the key of the graph that shows what the choice names under the label */
    public static GraphKey keyFor(String label, WhatToShow whatToShow) {
        return new GraphKey(whatToShow == null ? label : label + ChartKeys.SEPARATOR + whatToShow, label);
    }

    public GraphKey getId() {
        return m_id;
    }

    public void setId(GraphKey id) {
        m_id = id;
    }

    /** Same as getId. */
    public GraphKey getKey() {
        return m_id;
    }

    /** @return the name of the graph's key, or the graph's name when it has no key yet */
    public String getKeyName() {
        return m_id == null ? m_name : m_id.getName();
    }

    /** @return the name the graph's series are named after: its own, else its key's */
    public String getName() {
        return m_name != null ? m_name : (m_id == null ? null : m_id.getName());
    }

    public void setName(String name) {
        m_name = name;
    }

    /** @return the title the graph is named by in its chart's title; its symbol while it has none */
    public String getTitle() {
        return m_title != null ? m_title : m_symbol;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    /** Same as setTitle: the text the chart shows for the graph. */
    public void setDisplayText(String text) {
        setTitle(text);
    }

    /** @return which series of the contract the graph draws */
    public SourceType getSourceType() {
        return m_sourceType;
    }

    /** @return what names the graph's series in the chart: its source type */
    public SourceType getFieldProvider() {
        return getSourceType();
    }

    public void setSourceType(SourceType sourceType) {
        m_sourceType = sourceType;
    }

    /** @return true when the graph draws bid and ask series */
    public boolean isBidAskBased() {
        return m_sourceType != null && m_sourceType.isBidAsk();
    }

    /**
     * @return the mode of MenuConfig.PAIR_KEYS that names the graph's pair of series: 0 for bid
     *         and ask, 1 for high and low, 2 for open and close
     */
    public int getPairMode() {
        if (m_sourceType == null || m_sourceType.isBidAsk()) {
            return 0;
        }
        if (m_sourceType.isOpenClose()) {
            return 2;
        }
        return m_sourceType.isStepped() ? 1 : 0;
    }

    public TwsIndicatorSettings getIndicatorSettings() {
        return m_indicatorSettings;
    }

    public void setIndicatorSettings(TwsIndicatorSettings indicatorSettings) {
        m_indicatorSettings = indicatorSettings;
    }

    /** @return true for a graph of an indicator */
    public boolean isIndicator() {
        return m_indicatorSettings != null;
    }

    /** Same as isIndicator. */
    public boolean isIndicatorGraph() {
        return isIndicator();
    }

    /** @return the settings of the graph's indicator, which name its class */
    public TwsIndicatorSettings getIndicatorClass() {
        return m_indicatorSettings;
    }

    /** @return true for a graph of an indicator that is drawn in a plot of its own */
    public boolean isSeparatePlot() {
        IndicatorDescriptor descriptor = getIndicatorDescriptor();
        return descriptor != null && descriptor.isSeparate();
    }

    /** @return the installed indicator of the graph, or null for a graph of no indicator */
    public IndicatorDescriptor getIndicatorDescriptor() {
        return m_indicatorSettings == null ? null : m_indicatorSettings.getDescriptor();
    }

    /**
     * @return the facade of the graph's installed indicator, made once per settings, or null for a
     *         graph of no indicator
     */
    public IndicatorFacade getIndicator() {
        if (m_indicator == null) {
            IndicatorDescriptor descriptor = getIndicatorDescriptor();
            m_indicator = descriptor == null ? null : descriptor.getFacade();
        }
        return m_indicator;
    }

    /** Same as getIndicator. */
    public IndicatorFacade getIndicatorFacade() {
        return getIndicator();
    }

    /** @return true when the graph's values are an indicator's, formatted as values, not prices */
    public boolean usesValueFormat() {
        return getIndicator() != null;
    }

    /** @return the indicator of a graph drawn in a plot of its own, else null */
    public PlotDescriptor getPlotDescriptor() {
        IndicatorDescriptor descriptor = getIndicatorDescriptor();
        return descriptor instanceof PlotDescriptor ? (PlotDescriptor) descriptor : null;
    }

    /**
     * @return the name the indicator registry knows the graph's indicator by (its class), null
     *         for a graph of no indicator
     */
    public String getGroupName() {
        return m_indicatorSettings == null ? null : m_indicatorSettings.className();
    }

    /**
     * @return the settings of the indicator that feeds the input of the index, as a copy of these
     *         settings; these settings themselves when that input is no indicator. The copy keeps
     *         this graph's key when keepKey is set, else it gets the key of its own indicator.
     */
    public TwsGraphSettings forInput(int index, boolean keepKey) {
        TwsIndicatorSettings[] inputs = m_indicatorSettings == null ? new TwsIndicatorSettings[0]
                : m_indicatorSettings.getBaseIndicatorSettings();
        if (index < 0 || index >= inputs.length || inputs[index] == null) {
            return this;
        }
        TwsGraphSettings copy = (TwsGraphSettings) clone();
        copy.m_indicatorSettings = inputs[index];
        copy.m_indicator = null;
        if (!keepKey && copy.getIndicator() != null) {
            copy.m_id = copy.getIndicator().getGraphKey(copy);
        }
        return copy;
    }

    /**
     * @return a copy of these settings for one leg of the graph's combination: the leg's contract
     *         id, exchange and type, and the leg's signed ratio for a combo leg, with no resolved
     *         contract and no contracts of its own
     */
    public TwsGraphSettings forLeg(LegKey leg) {
        TwsGraphSettings copy = (TwsGraphSettings) clone();
        copy.m_conid = String.valueOf(leg.getConid());
        copy.m_exchange = leg.getExchange();
        copy.m_secType = leg.getInstrumentType();
        copy.m_ratio = leg instanceof ComboLegData ? ((ComboLegData) leg).getSignedRatio() : 1;
        copy.m_instrument = null;
        copy.m_comboContract = null;
        copy.m_compositeData = null;
        return copy;
    }

    /** Same as forInput. */
    public TwsGraphSettings getInputSettings(int index, boolean keepKey) {
        return forInput(index, keepKey);
    }

    public void setTemplateName(String templateName) {
        m_templateName = templateName;
    }

    public String getTemplateName() {
        return m_templateName;
    }

    /**
     * Takes over the contract of the instrument and keeps the instrument as the graph's resolved
     * contract.
     */
    public void setInstrument(Instrument2 instrument) {
        m_instrument = instrument;
        if (instrument == null) {
            return;
        }
        setContractId(instrument.getConid());
        m_symbol = instrument.getSymbol();
        m_underlying = m_symbol;
        // the title of the contract before (its display text) goes with it
        m_title = null;
        m_localSymbol = instrument.getLocalSymbol();
        m_secType = instrument.getSecType();
        m_exchange = instrument.getExchange();
        m_primaryExchange = instrument.getPrimaryExchange();
        m_currency = instrument.getCurrency();
        m_expiry = instrument.getExpiry();
        m_strike = instrument.getStrike();
        m_right = instrument.getRight();
        setMultiplier(instrument.getMultiplier());
        m_tradingClass = instrument.getTradingClass();
        m_description = instrument.getDescription();
    }

    /** @return the resolved contract of the graph, as set by setInstrument, or null */
    public Instrument2 getInstrument(AppContext context) {
        return m_instrument;
    }

    /**
     * @return the graph's contract: the resolved one, or else the instrument the context's
     *         contract cache holds for the graph's contract id and exchange; null when neither
     *         is known (or the contract id is no number)
     */
    public Instrument2 findContract(AppContext context) {
        if (m_instrument != null || context == null) {
            return m_instrument;
        }
        try {
            return context.getContractCache().lookup(Integer.parseInt(m_conid), m_exchange);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Same as getInstrument. */
    public Instrument2 getContract(AppContext context) {
        return getInstrument(context);
    }

    /**
     * @return the legs (jalrorio.Leg) of the graph's resolved contract in leg order; empty while
     *         the contract is not resolved or has no legs
     */
    public List getLegs(TradingChartContext context) {
        List legs = new ArrayList();
        Instrument2 contract = getInstrument(context == null ? null : context.getClient());
        if (contract != null && contract.getLegs() != null) {
            for (Iterator it = contract.getLegs().iterator(); it.hasNext();) {
                legs.add(it.next());
            }
        }
        return legs;
    }

    /** @return true when the graph's resolved contract is made of legs, which are queried each */
    public boolean hasLegs() {
        return m_instrument != null && m_instrument.getLegs() != null && m_instrument.getLegs().size() > 0;
    }

    public void setComboContract(Instrument2 comboContract) {
        m_comboContract = comboContract;
        setInstrument(comboContract);
    }

    public String getConid() {
        return m_conid;
    }

    /** Same as getConid. */
    public String getContractId() {
        return m_conid;
    }

    public void setContractId(String contractId) {
        m_conid = contractId;
    }

    public void setContractId(int contractId) {
        m_conid = String.valueOf(contractId);
    }

    /** Same as setContractId: the contract id as a decimal string. */
    public void setConid(String conid) {
        m_conid = conid;
    }

    /** Sets the symbol as the user typed it. */
    public void setSymbolText(String symbol) {
        m_symbol = symbol;
    }

    /** Sets the exchange as the user typed it. */
    public void setExchangeText(String exchange) {
        m_exchange = exchange;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public void setSymbol(String symbol) {
        m_symbol = symbol;
    }

    public void setLocalSymbol(String localSymbol) {
        m_localSymbol = localSymbol;
    }

    public void setDataType(IMktDataRecipient.DataSource dataType) {
        m_dataType = dataType;
    }

    public void setTimeZone(String timeZone) {
        m_timeZone = timeZone;
    }

    /** @return the local symbol where the contract has one, else the symbol */
    public String getDisplaySymbol() {
        return m_localSymbol == null || m_localSymbol.length() == 0 ? m_symbol : m_localSymbol;
    }

    public InstrumentType getSecType() {
        return m_secType;
    }

    public void setSecType(InstrumentType secType) {
        m_secType = secType;
    }

    /** Same as getSecType. */
    public InstrumentType getInstrumentType() {
        return m_secType;
    }

    /** Same as setSecType. */
    public void setInstrumentType(InstrumentType instrumentType) {
        m_secType = instrumentType;
    }

    /** @return true for a graph of a combination contract */
    public boolean isCombo() {
        return m_secType == InstrumentType.BAG;
    }

    /** @return true for a graph made of several contracts, a composite */
    public boolean isCombined() {
        return m_secType == InstrumentType.COMPOSITE;
    }

    public String getExchange() {
        return m_exchange;
    }

    public void setExchange(String exchange) {
        m_exchange = exchange;
    }

    /** @return true when the contract is routed through the smart exchange */
    public boolean isSmartRouting() {
        return "SMART".equalsIgnoreCase(m_exchange);
    }

    /** Same as isSmartRouting. */
    public boolean isSmart() {
        return isSmartRouting();
    }

    public void setPrimaryExchange(String primaryExchange) {
        m_primaryExchange = primaryExchange;
    }

    public String getListingExchange() {
        return m_listingExchange != null ? m_listingExchange : m_primaryExchange;
    }

    public void setListingExchange(String listingExchange) {
        m_listingExchange = listingExchange;
    }

    public String getCurrency() {
        return m_currency;
    }

    public void setCurrency(String currency) {
        m_currency = currency;
    }

    public String getExpiry() {
        return m_expiry;
    }

    public void setExpiry(String expiry) {
        m_expiry = expiry;
    }

    public double getStrike() {
        return m_strike;
    }

    public void setStrike(double strike) {
        m_strike = strike;
    }

    public void setRight(String right) {
        m_right = right;
    }

    public String getMultiplier() {
        return m_multiplier;
    }

    public void setMultiplier(String multiplier) {
        m_multiplier = multiplier;
    }

    /** A whole multiplier is kept without its fraction, as the contract gives it. */
    public void setMultiplier(double multiplier) {
        m_multiplier = multiplier == Math.rint(multiplier) ? String.valueOf((long) multiplier) : String.valueOf(multiplier);
    }

    public void setTradingClass(String tradingClass) {
        m_tradingClass = tradingClass;
    }

    public String getUnderlying() {
        return m_underlying;
    }

    public void setUnderlying(String underlying) {
        m_underlying = underlying;
    }

    public void setUnderlyingId(int underlyingId) {
        m_underlyingId = underlyingId;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    /** Sets the name the graph is shown under: the description getDisplayName returns first. */
    public void setDisplayName(String name) {
        m_description = name;
    }

    public void setComboDescription(String comboDescription) {
        m_comboDescription = comboDescription;
    }

    /** @return the description, else the combination's description, else the symbol */
    public String getDisplayName() {
        if (m_description != null && m_description.length() > 0) {
            return m_description;
        }
        return m_comboDescription != null ? m_comboDescription : getDisplaySymbol();
    }

    public void setLegSignature(String legSignature) {
        m_legSignature = legSignature;
    }

    /**
     * @return the key that graphs of the same contract share, so that they are drawn to one
     *         scale: the contract id at its exchange; null for a graph of no contract
     */
    public String getGroupKey() {
        if (m_conid == null || m_conid.length() == 0) {
            return null;
        }
        return m_exchange == null ? m_conid : m_conid + ChartKeys.SEPARATOR + m_exchange;
    }

    /**
     * @return the key the queried data of the graph is cached under: the indicator's key for an
     *         indicator graph, else the contract with what is shown, its step, source and hours
     */
    public String getCacheKey() {
        if (getIndicator() != null) {
            return getIndicator().getCacheKey(this);
        }
        StringBuffer key = new StringBuffer(String.valueOf(getGroupKey()));
        key.append(ChartKeys.SEPARATOR).append(m_whatToShow);
        key.append(ChartKeys.SEPARATOR).append(m_step == null ? null : m_step.getName());
        key.append(ChartKeys.SEPARATOR).append(m_sourceType == null ? null : m_sourceType.getKey());
        key.append(ChartKeys.SEPARATOR).append(m_rthOnly);
        return key.toString();
    }

    /** @return the key of the graph's query, made from its cache key */
    public CommonChartQueryKey getQueryKey() {
        return new CommonChartQueryKey(getCacheKey());
    }

    /** @return the contracts of a composite graph and how it is drawn; made when first asked */
    public CompositeChartContractData getContractData() {
        if (m_compositeData == null) {
            m_compositeData = new CompositeChartContractData();
        }
        return m_compositeData;
    }

    /** Same as getContractData. */
    public CompositeChartContractData getCompositeData() {
        return getContractData();
    }

    /** Same as getContractData. */
    public CompositeChartContractData getCompositeSettings() {
        return getContractData();
    }

    public String getDataKey() {
        return m_dataKey;
    }

    /**
     * @return the name the keys of the graph's kinds are made under, in the settings dialogs: the
     *         graph's data key
     */
    public String getChartId() {
        return m_dataKey;
    }

    public void setDataKey(String dataKey) {
        m_dataKey = dataKey;
    }

    /**
     * @return the ratio of the graph's contract within its combination: the signed leg ratio of
     *         a graph made for a combo leg, else 1
     */
    public int getRatio() {
        return m_ratio;
    }

    public int getDecimals() {
        return m_decimals;
    }

    public void setDecimals(int decimals) {
        m_decimals = decimals;
    }

    public void setBid(double bid) {
        m_bid = bid;
    }

    public void setAsk(double ask) {
        m_ask = ask;
    }

    public void setQuoteType(int quoteType) {
        m_quoteType = quoteType;
    }

    /** @return what the graph shows: the settings dialog's choice, else its base setting */
    public WhatToShow getWhatToShow() {
        return m_whatToShow != null ? m_whatToShow : getBaseSetting();
    }

    public void setWhatToShow(WhatToShow whatToShow) {
        m_whatToShow = whatToShow;
    }

    public void setBaseWhatToShow(WhatToShow baseWhatToShow) {
        m_baseWhatToShow = baseWhatToShow;
    }

    /**
     * The setting the graph is based on: the one the settings dialog picked, else What To Show in
     * Graph Params, else the graph's own setting, else plain trades (a new or restored graph has
     * no dialog pick).
     */
    public BaseGraphSetting getBaseSetting() {
        return m_baseSetting != null ? m_baseSetting
                : m_baseWhatToShow instanceof BaseGraphSetting ? (BaseGraphSetting) m_baseWhatToShow
                : m_graphSetting != null ? m_graphSetting : GraphSettingPresets.TRADES;
    }

    public void setBaseSetting(BaseGraphSetting baseSetting) {
        m_baseSetting = baseSetting;
    }

    public BaseGraphSetting getGraphSetting() {
        return m_graphSetting;
    }

    public void setGraphSetting(BaseGraphSetting graphSetting) {
        m_graphSetting = graphSetting;
    }

    /** Takes the kind of graph, and its visibility, from the setting. */
    public void applyGraphSetting(BaseGraphSetting graphSetting) {
        m_graphSetting = graphSetting;
        m_visible = graphSetting.isVisible();
    }

    public void setBarSetting(BaseGraphSetting barSetting) {
        m_barSetting = barSetting;
    }

    public BaseGraphSetting getDataSetting() {
        return m_dataSetting;
    }

    public void setDataSetting(BaseGraphSetting dataSetting) {
        m_dataSetting = dataSetting;
    }

    public void setMenuConfig(MenuConfig menuConfig) {
        m_menuConfig = menuConfig;
    }

    public void setStep(Filter step) {
        m_step = step;
    }

    /** Same as setStep. */
    public void setStepType(Filter step) {
        m_step = step;
    }

    /** Same as setStep. */
    public void setPriceStep(Filter step) {
        m_step = step;
    }

    /** The bar period of the graph: its bars are queried in it where it has no step or time step of its own. */
    public void setPeriod(Filter period) {
        m_period = period;
        if (period != null && m_step == null) {
            m_step = period;
        }
        if (period != null && m_timeStep.isAuto()) {
            m_timeStep = solleza.settings.TimeSteps.forMillis(period.getMillis());
        }
    }

    /**
     * @return the step as long as the default period of the graph's kind (its graph setting's
     * default period, TimePeriods.DEFAULT_PERIOD without one)
     */
    public Filter getDefaultPeriod() {
        TimePeriod period = m_graphSetting != null ? m_graphSetting.defaultPeriod() : solleza.settings.TimePeriods.DEFAULT_PERIOD;
        return solleza.settings.SettingsRegistry.forTime(period.getMillis() / 1000L);
    }

    /** @return true when the graph shows values as of a snapshot (a static source), which have no volume over time */
    public boolean isAuctionData() {
        return m_sourceType != null && m_sourceType.isStatic();
    }

    /** @return true when the graph shows option volatility history (implied or historical), which has no volume */
    public boolean isHistoricalGreeks() {
        return m_step == solleza.settings.SettingsRegistry.impliedVolStep
            || m_step == solleza.settings.SettingsRegistry.historicalVolStep;
    }

    /** @return true when the graph is queried as a time series of scores rather than as bars */
    public boolean isScoreSeries() {
        return m_timeSeries;
    }

    /** @return the bar size of the graph: its step */
    public Granularity getGranularity() {
        return m_step;
    }

    /** Same as getGranularity: the bar size that the nearest of a period's granularities is chosen for. */
    public Granularity getGranularities() {
        return getGranularity();
    }

    /** Makes the bar size the graph's step. */
    public void setGranularity(Granularity granularity) {
        m_step = (Filter) granularity;
    }

    public TimeStep getTimeStep() {
        return m_timeStep;
    }

    public void setTimeStep(TimeStep timeStep) {
        m_timeStep = timeStep;
    }

    /** @return a copy of these settings with the time step */
    public TwsGraphSettings withTimeStep(TimeStep timeStep) {
        TwsGraphSettings copy = (TwsGraphSettings) clone();
        copy.m_timeStep = timeStep;
        return copy;
    }

    public void setGraphStyle(GraphStyle graphStyle) {
        m_graphStyle = graphStyle;
    }

    /** Draws the graph as candlesticks, or as high-low bars. */
    public void setCandlestick(boolean candlestick) {
        m_graphStyle = candlestick ? GraphStyle.CANDLES : GraphStyle.BARS;
    }

    /** @return the id of the graph's style (bars, candles or line), that of bars when unset */
    public int getColumnType() {
        return (m_graphStyle == null ? GraphStyle.BARS : m_graphStyle).getId();
    }

    /** @return the graph's style, bars when unset */
    public GraphStyle getGraphStyle() {
        return m_graphStyle == null ? GraphStyle.BARS : m_graphStyle;
    }

    /** @return true for a graph drawn as a line */
    public boolean isLine() {
        return m_graphStyle == GraphStyle.LINE;
    }

    public void setGlobalSettings(GlobalSettings globalSettings) {
        m_globalSettings = globalSettings;
    }

    public ScaleType getScaleType() {
        return m_scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        m_scaleType = scaleType;
    }

    public double getScaleValue() {
        return m_scaleValue;
    }

    public void setScaleValue(double scaleValue) {
        m_scaleValue = scaleValue;
    }

    /** @return the show ratio of a graph with a fixed scale: its scale value */
    public double getFixedRatio() {
        return m_scaleValue;
    }

    public AxisSelection getAxisSelection() {
        return m_axisSelection;
    }

    public void setAxisSelection(AxisSelection axisSelection) {
        m_axisSelection = axisSelection;
    }

    public long getRangeStart() {
        return m_rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        m_rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return m_rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        m_rangeEnd = rangeEnd;
    }

    /** @return true when a start or an end of the time range is set */
    public boolean isTimeRangeEnabled() {
        return m_rangeStart != 0 || m_rangeEnd != 0;
    }

    public boolean isVisible() {
        return m_visible;
    }

    public void setVisible(boolean visible) {
        m_visible = visible;
    }

    public boolean isHidden() {
        return m_hidden;
    }

    public void setHidden(boolean hidden) {
        m_hidden = hidden;
    }

    public boolean isOverlay() {
        return m_overlay;
    }

    public void setOverlay(boolean overlay) {
        m_overlay = overlay;
    }

    public void setFixedScale(boolean fixedScale) {
        m_fixedScale = fixedScale;
    }

    public boolean isShowVolume() {
        return m_showVolume;
    }

    public void setShowVolume(boolean showVolume) {
        m_showVolume = showVolume;
    }

    public boolean isAdjusted() {
        return m_adjusted;
    }

    public void setAdjusted(boolean adjusted) {
        m_adjusted = adjusted;
    }

    public boolean isRegularTradingHours() {
        return m_rthOnly;
    }

    public void setRthOnly(boolean rthOnly) {
        m_rthOnly = rthOnly;
    }

    public void setHistogram(boolean histogram) {
        m_histogram = histogram;
    }

    /** @return true for the chart's price histogram graph */
    public boolean isHistogram() {
        return m_histogram;
    }

    /** @return true when the graph can be shown for the period: a period is set */
    public boolean isApplicable(cybezo.settings.ChartWindowConfig config, TimePeriod period) {
        return period != null;
    }

    public void setKeepSeries(boolean keepSeries) {
        m_keepSeries = keepSeries;
    }

    public void setTimeSeries(boolean timeSeries) {
        m_timeSeries = timeSeries;
    }

    public void setSupported(boolean supported) {
        m_supported = supported;
    }

    /** @return true when the bars an indicator takes as input are shown as a graph too */
    public boolean isShowInput() {
        return m_showInput;
    }

    public void setShowInput(boolean showInput) {
        m_showInput = showInput;
    }

    /** @return true for a graph that draws the chart's own contract and is no indicator */
    public boolean isPrimary() {
        return !isIndicator() && m_sourceType == SourceTypes.PRIMARY;
    }

    /**
     * @return true when the graph, as the first graph of its chart, is a primary graph: it draws
     *         the chart's own contract and no indicator
     */
    public boolean isFirstPrimary() {
        return isPrimary();
    }

    /**
     * @return the name the graph's indicator is labelled after, the data it is computed from: the
     *         graph's symbol, its name where it has none
     */
    public String getAxis() {
        return m_symbol != null ? m_symbol : getName();
    }

    /** @return true when the chart's data service does not support the graph's choices */
    public boolean isOptionDisabled() {
        return !m_supported;
    }

    /**
     * @return true when the graph's data is queried in full each time, never extended from the
     *         cache: adjusted data changes back in time with each adjustment
     */
    public boolean isRequeryRequired() {
        return m_adjusted;
    }

    /**
     * @return the source type whose series names the graph's cached data is kept under
     */
    public SourceType getAssociations() {
        return m_sourceType != null ? m_sourceType : SourceTypes.PRIMARY;
    }

    /**
     * @return the market rules the values of the graph's plot are formatted with: those of the
     *         graph's resolved contract, which all plots of the graph share; null while the
     *         contract is not resolved
     */
    public MarketRules getMarketRules(int plotIndex) {
        return m_instrument == null ? null : m_instrument.getMarketRules();
    }

    /**
     * @return true when the period can be shown for the contract in the chart: a period is given
     *         and it holds at least one bar of the chart's bar size
     */
    public static boolean isPeriodAvailable(Instrument2 contract, TwsChartSettings chartSettings, TimePeriod period) {
        if (period == null) {
            return false;
        }
        Filter barSize = chartSettings == null ? null : chartSettings.getBarSize();
        return barSize == null || barSize.getMillis() <= period.getMillis();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    @Override
    public String toString() {
        return "TwsGraphSettings: " + m_id + " " + m_symbol + "@" + m_exchange;
    }
}
