package trader.common.chart;

/**
 * Told when the user switches the chart's mouse mode.
 */
public interface ChartModeListener
{
    void modeChanged(ChartMode mode);
}
