package cybezo.settings;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The numbered chart line colors of a ChartColorMgr, in order.
 */
public class ListOfAdjustableChartColor extends ArrayList implements DontObfuscate {

    public boolean add(AdjustableChartColor color) {
        return super.add(color);
    }
}
