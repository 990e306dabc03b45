package belvalio.chart;

import jclient.AppContext;
import jclient.Instrument2;

/**
 * Makes the settings of a new chart: empty, or charting one contract.
 */
public final class ChartSettingsFactory {

    private ChartSettingsFactory() {
    }

    /** The settings of a chart with no graph yet. */
    public static TwsChartSettings create() {
        TwsChartSettings settings = new TwsChartSettings();
        settings.initialize();
        return settings;
    }

    /** The settings of a chart whose primary graph shows the contract; a null contract gives an empty chart. */
    public static TwsChartSettings create(Instrument2 contract, AppContext context) {
        TwsChartSettings settings = create();
        if (contract != null) {
            settings.setTicker(contract, context);
        }
        return settings;
    }
}
