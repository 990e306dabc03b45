package solleza.update;

import solleza.MenuConfig;

/**
 * An updater that feeds the chart series of its owner and hands its updates on to updaters
 * registered under names.
 */
public class SeriesUpdater extends UpdateConfig {

    public SeriesUpdater(MenuConfig model) {
        super(model);
    }

    /**
     * Starts handing on updates.
     */
    public void activate() {
        start();
    }
}
