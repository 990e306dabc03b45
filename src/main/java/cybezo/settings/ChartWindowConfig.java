package cybezo.settings;

import mivalia.DontObfuscate;

import jclient.AppContext;

import belvalio.chart.TwsTextAnnotation;

import solleza.settings.BaseGraphSetting;
import solleza.settings.Filter;
import solleza.settings.Granularity;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriods;

/**
 * The settings of one chart window: its layout, toolbar, colors, period and bar size, the
 * scales, labels and panels it shows. A new config shows the right scale, the domain axis and
 * grid, the toolbar and tooltips.
 */
public class ChartWindowConfig implements DontObfuscate, Cloneable {
    /** Price and time labels at the left or top edge. */
    public static final int LABEL_LEFT = 0;
    /** Price and time labels at the right or bottom edge. */
    public static final int LABEL_RIGHT = 1;

    public static int controlFlag;
    public static int flowFlag;

    private String m_layoutName;
    private ArChartAction m_actions;
    private ArChartToolbarItem m_toolbarItems;
    private ChartColorMgr m_colorMgr;
    private BaseGraphSetting m_defaultSettings;
    /** Every bar size is a step of SettingsRegistry; kept as one, xml reads it back by its id. */
    private Filter m_granularity = SettingsRegistry.priceStep;
    private TimePeriod m_timePeriod = TimePeriods.DEFAULT;
    private BarCount m_barCount = new BarCount();
    private int m_priceLabelPlacement = LABEL_RIGHT;
    private int m_timeLabelPlacement = LABEL_RIGHT;
    /** The tool-bar option value a chart takes when its own is not valid: insert at the first place. */
    private int m_defaultOptionValue = ValueOptionPanel.MIN_VALUE;

    private boolean m_showLeftScale;
    private boolean m_showBothScales;
    private boolean m_domainAxisShown = true;
    private boolean m_domainGridShown = true;
    private boolean m_crosshairRepaintEnabled = true;
    private boolean m_borderSameColorAsChart;
    private boolean m_bufferingDisabled;
    private boolean m_extendAnnotations;
    private boolean m_newsVisible;
    private boolean m_redrawOnReconnect = true;
    private boolean m_showClose = true;
    private boolean m_showCrosshairPrice = true;
    private boolean m_showEvents = true;
    private boolean m_showHigh;
    private boolean m_showLow;
    private boolean m_showWeek52High;
    private boolean m_showWeek52Low;
    private boolean m_showOrderPanel;
    private boolean m_showQuotePanel;
    private boolean m_showTimeZone;
    private boolean m_showToolbar = true;
    /** Sub-charts are added with the current security, without the sub-chart dialog. */
    private boolean m_hideSubChartDialog;
    private boolean m_tooltipEnabled = true;
    private boolean m_tooltipExternal;
    private boolean m_userRangeEnabled;
    /** The chart shows the time-and-sales cursor while the time-and-sales drag tool is active. */
    private boolean m_timeSalesCursor;
    /** The text annotation that new text annotations of the chart are copied from. */
    private TwsTextAnnotation m_textAnnotation;

    /**
     * The number of bars a chart of fixed bar count shows; 0 leaves the width to the period.
     */
    public static class BarCount implements DontObfuscate {
        private int m_value;

        public int getValue() {
            return m_value;
        }

        public void setValue(int value) {
            m_value = value;
        }
    }

    public String getLayoutName() { return m_layoutName; }
    public void setLayoutName(String name) { m_layoutName = name; }

    public ArChartAction getActions() { return m_actions; }
    public void setActions(ArChartAction actions) { m_actions = actions; }

    public ArChartToolbarItem getToolbarItems() { return m_toolbarItems; }
    public void setToolbarItems(ArChartToolbarItem items) { m_toolbarItems = items; }

    /**
     * Made with the default colors on first use.
     */
    public ChartColorMgr getColorMgr() {
        if (m_colorMgr == null) {
            m_colorMgr = ChartColorMgr.create();
        }
        return m_colorMgr;
    }
    public void setColorMgr(ChartColorMgr colorMgr) { m_colorMgr = colorMgr; }

    /** The colors the plot is painted with: those of the color manager. */
    public ChartColorMgr getColors() { return getColorMgr(); }
    public ChartColorMgr getColorSettings() { return getColorMgr(); }

    public BaseGraphSetting getDefaultSettings() { return m_defaultSettings; }
    public void setDefaultSettings(BaseGraphSetting settings) { m_defaultSettings = settings; }

    /** The bar size chosen for the chart. */
    public Granularity getGranularities() { return m_granularity; }
    public void setGranularity(Granularity granularity) { m_granularity = (Filter) granularity; }

    public TimePeriod getTimePeriod() { return m_timePeriod; }
    public void setTimePeriod(TimePeriod period) { m_timePeriod = period; }

    public BarCount getBarCountSetting() { return m_barCount; }

    public int getDefaultOptionValue() { return m_defaultOptionValue; }

    /**
     * Labels of markers are drawn in the trend line marker color.
     */
    public class LabelStyle {
        public AdjustableChartColor getColorKey() {
            return getColorMgr().getChartTrendlineMarkerColor();
        }
    }

    public LabelStyle getLabelStyle() { return new LabelStyle(); }

    public int getPriceLabelPlacement() { return m_priceLabelPlacement; }
    public void setPriceLabelPlacement(int placement) { m_priceLabelPlacement = placement; }
    public int getTimeLabelPlacement() { return m_timeLabelPlacement; }
    public void setTimeLabelPlacement(int placement) { m_timeLabelPlacement = placement; }

    /** True when the price scale is on the left only. */
    public boolean showLeftScale() { return m_showLeftScale && !m_showBothScales; }
    public void setShowLeftScale(boolean b) { m_showLeftScale = b; }
    public boolean showBothScales() { return m_showBothScales; }
    public void setShowBothScales(boolean b) { m_showBothScales = b; }

    public boolean isDomainAxisShown() { return m_domainAxisShown; }
    public void setDomainAxisShown(boolean b) { m_domainAxisShown = b; }
    public boolean isDomainGridShown() { return m_domainGridShown; }
    public void setDomainGridShown(boolean b) { m_domainGridShown = b; }
    public boolean isCrosshairRepaintEnabled() { return m_crosshairRepaintEnabled; }
    public void setCrosshairRepaintEnabled(boolean b) { m_crosshairRepaintEnabled = b; }
    public boolean isBorderSameColorAsChart() { return m_borderSameColorAsChart; }
    public void setBorderSameColorAsChart(boolean b) { m_borderSameColorAsChart = b; }
    public boolean isBufferingDisabled() { return m_bufferingDisabled; }
    public void setBufferingDisabled(boolean b) { m_bufferingDisabled = b; }
    public boolean isExtendAnnotations() { return m_extendAnnotations; }
    public void setExtendAnnotations(boolean b) { m_extendAnnotations = b; }
    public boolean isNewsVisible() { return m_newsVisible; }
    public void setNewsVisible(boolean b) { m_newsVisible = b; }
    public boolean isRedrawOnReconnect() { return m_redrawOnReconnect; }
    public void setRedrawOnReconnect(boolean b) { m_redrawOnReconnect = b; }
    public boolean isShowClose() { return m_showClose; }
    public void setShowClose(boolean b) { m_showClose = b; }
    public boolean isShowCrosshairPrice() { return m_showCrosshairPrice; }
    public void setShowCrosshairPrice(boolean b) { m_showCrosshairPrice = b; }
    public boolean isShowEvents() { return m_showEvents; }
    public void setShowEvents(boolean b) { m_showEvents = b; }
    public boolean isShowHigh() { return m_showHigh; }
    public void setShowHigh(boolean b) { m_showHigh = b; }
    public boolean isShowLow() { return m_showLow; }
    public void setShowLow(boolean b) { m_showLow = b; }
    public boolean isShowWeek52High() { return m_showWeek52High; }
    public void setShowWeek52High(boolean b) { m_showWeek52High = b; }
    public boolean isShowWeek52Low() { return m_showWeek52Low; }
    public void setShowWeek52Low(boolean b) { m_showWeek52Low = b; }
    public boolean isShowOrderPanel() { return m_showOrderPanel; }
    public void setShowOrderPanel(boolean b) { m_showOrderPanel = b; }
    public boolean isShowQuotePanel() { return m_showQuotePanel; }
    public void setShowQuotePanel(boolean b) { m_showQuotePanel = b; }
    public boolean isShowTimeZone() { return m_showTimeZone; }
    public void setShowTimeZone(boolean b) { m_showTimeZone = b; }
    public boolean isShowToolbar() { return m_showToolbar; }
    public void setShowToolbar(boolean b) { m_showToolbar = b; }
    public boolean isHideSubChartDialog() { return m_hideSubChartDialog; }
    public void setHideSubChartDialog(boolean b) { m_hideSubChartDialog = b; }
    public boolean isTooltipEnabled() { return m_tooltipEnabled; }
    public void setTooltipEnabled(boolean b) { m_tooltipEnabled = b; }
    public boolean isTooltipExternal() { return m_tooltipExternal; }
    public void setTooltipExternal(boolean b) { m_tooltipExternal = b; }
    public boolean isUserRangeEnabled() { return m_userRangeEnabled; }
    public void setUserRangeEnabled(boolean b) { m_userRangeEnabled = b; }
    public boolean useTimeSalesCursor() { return m_timeSalesCursor; }

    /**
     * @return a config of the same values, for a window of its own: the objects it holds (colors,
     *         actions, toolbar items, period) are shared
     */
    public ChartWindowConfig copy() {
        try {
            ChartWindowConfig copy = (ChartWindowConfig) super.clone();
            copy.m_barCount = new BarCount();
            copy.m_barCount.setValue(m_barCount.getValue());
            return copy;
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the session's chart defaults, which new chart objects of this window are made from */
    public ChartWindowConfig getDefaults() {
        return AppContext.getInstance().getChartDefaults();
    }

    /** @return the text annotation new text annotations are copied from; made on first use */
    public TwsTextAnnotation getTextAnnotation() {
        if (m_textAnnotation == null) {
            m_textAnnotation = new TwsTextAnnotation();
        }
        return m_textAnnotation;
    }
}
