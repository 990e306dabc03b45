/*
 * A chart context for a ChartView that does not run reload, refresh or reset at once but passes
 * each as a task to AdjustmentSettings.runLater, with isDeferred reporting true.
 */
package cybezo.data;

import com.ib.chart.gui.ChartView;

import solleza.ChartContext;
import solleza.misc.ChartInfo;

import jutils.AdjustmentSettings;

public class ChartHistoryData
extends ChartContext
{
    private final ChartView chart;
    /**
     * A static flag shared with SavedRangeUpdater, ScrollablePriceRange and ZoomableDomainInfo,
     * which take their normal paths only while it is zero.
     */
    public static int guardFlag = 0;

    public ChartHistoryData(ChartView chart) 
    {
        super(chart);
        this.chart = chart;
    }

    @Override
    public void reload()
    {
        AdjustmentSettings.runLater(new ReloadTask(this));
    }

    @Override
    public void refresh()
    {
        AdjustmentSettings.runLater(new RefreshTask(this));
    }

    @Override
    public void reset()
    {
        AdjustmentSettings.runLater(new ResetTask(this));
    }

    @Override
    public boolean isDeferred()
    {
        return true;
    }

    @Override
    public ChartInfo getChartInfo()
    {
        return chart.getChartInfo();
    }

    static ChartView chartOf(ChartHistoryData obj) {
        return obj.chart;
    }
}
