package trader.common.chart;

/**
 * Told when the chart switches to another mouse tool.
 */
public interface ChartToolListener
{
    void toolChanged(ChartTool tool);
}
