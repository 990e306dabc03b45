package belvalio.chart;

import java.util.Iterator;

import cybezo.settings.ChartWindowConfig;

import mivalia.DontObfuscate;

/**
 * The persisted setting of one chart window: the window's config, the settings of the charts it
 * holds (the first is its main chart) and the way the charts are tiled. A chart window is opened
 * with it, and it is what a chart template file holds.
 */
public class ChartWindowSetting implements DontObfuscate {
    /** The charts are tiled in a grid. */
    public static final int LAYOUT_GRID = 0;
    /** The charts are placed side by side. */
    public static final int LAYOUT_HORIZONTAL = 1;
    /** The charts are placed one above the other. */
    public static final int LAYOUT_VERTICAL = 2;
    /** The charts keep the places the user gave them. */
    public static final int LAYOUT_CUSTOM = 3;

    private ChartWindowConfig m_config = new ChartWindowConfig();
    private TwsListOfCharts m_chartSettings = new TwsListOfCharts();
    private int m_layoutType = LAYOUT_GRID;

    /** @return the config of the window */
    public ChartWindowConfig getConfig() {
        return m_config;
    }

    public void setConfig(ChartWindowConfig config) {
        m_config = config;
    }

    /** @return the settings of the window's charts, the main chart first */
    public TwsListOfCharts getChartSettings() {
        return m_chartSettings;
    }

    /** Adds the settings of a chart to the window; the first added is the main chart. */
    public void addChartSettings(TwsChartSettings settings) {
        m_chartSettings.add(settings);
    }

    /** The chart of the setting becomes the window's main chart; the other charts stay. */
    public void setChartSetting(ChartSetting setting) {
        setMainChart(setting.getChart());
    }

    /** The window is saved as the template: its one chart is the template's. */
    public void setTemplate(ChartTemplate template) {
        m_chartSettings.clear();
        m_chartSettings.add(template.getChart());
    }

    /**
     * Each graph of the template whose entry has a contract charts that contract, and the
     * template's chart becomes the window's main chart.
     */
    public void mergeTemplate(ChartTemplate template) {
        for (Iterator it = template.entries(); it.hasNext();) {
            TemplateEntry entry = (TemplateEntry) it.next();
            if (entry.getContract() != null) {
                entry.getGraph().setInstrument(entry.getContract());
            }
        }
        setMainChart(template.getChart());
    }

    private void setMainChart(TwsChartSettings chart) {
        if (m_chartSettings.isEmpty()) {
            m_chartSettings.add(chart);
        } else {
            m_chartSettings.set(0, chart);
        }
    }

    /** @return how the charts are tiled: LAYOUT_GRID, LAYOUT_HORIZONTAL, LAYOUT_VERTICAL or LAYOUT_CUSTOM */
    public int getLayoutType() {
        return m_layoutType;
    }

    public void setLayoutType(int layoutType) {
        m_layoutType = layoutType;
    }
}
