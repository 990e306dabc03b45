package solleza.update;

import solleza.MenuConfig;

/**
 * A series updater for a chart's bars.
 */
public class BarUpdater extends SeriesUpdater {

    public BarUpdater(MenuConfig model) {
        super(model);
    }
}
