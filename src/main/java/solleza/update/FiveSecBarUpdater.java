package solleza.update;

import solleza.MenuConfig;

/**
 * A series updater driven by five-second bars; it is started once the bars are routed and
 * stopped when the chart is cleared.
 */
public class FiveSecBarUpdater extends SeriesUpdater {

    public FiveSecBarUpdater(MenuConfig model) {
        super(model);
    }
}
