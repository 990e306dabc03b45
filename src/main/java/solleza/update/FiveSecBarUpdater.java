package solleza.update;

import solleza.MenuConfig;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;

/**
 * A bar updater driven by five-second bars; it is started once the bars are routed and
 * stopped when the chart is cleared.
 */
public class FiveSecBarUpdater extends BarUpdater {

    public FiveSecBarUpdater(MenuConfig model, HighLowDataSeries series, ChartSeries line, long interval) {
        super(model, series, line, interval);
    }
}
