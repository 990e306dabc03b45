package solleza;

import belvalio.chart.TwsChartSettings;

/**
 * The owner of chart data updates: its query hooks, its chart settings and whether it still
 * wants live updates. BaseQueryHandler gives the defaults.
 */
public interface MenuConfig
{
    String describeId();

    void onFinish();

    void onRefresh();

    int priority();

    void setCount(int n);

    void setRange(String start, String end);

    long getStartTime();

    long getEndTime();

    TradingChartContext getContext();

    boolean isEnabled();

    void setLabel(String label);

    void onUpdate();

    void onEndAllQuery();

    void onSessionExit();

    void onBeginningOfQuery();

    void reset();

    /**
     * Identifies the owner; a timer stops when the id it started with changes.
     */
    int getId();

    TwsChartSettings getSettings();

    boolean wantsLiveUpdates();
}
