package trader.common.chart;

/**
 * Told when the chart switches to another mouse tool.
 */
public interface SideChangeCallback
{
    void toolChanged(ChartTool tool);
}
