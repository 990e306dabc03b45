package cybezo.settings;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The ordered chart actions of a layout, separators included.
 */
public class ArChartAction extends ArrayList implements DontObfuscate {

    public boolean add(ChartAction action) {
        return super.add(action);
    }
}
