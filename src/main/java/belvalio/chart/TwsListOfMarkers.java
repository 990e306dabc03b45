package belvalio.chart;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted axis markers (TwsAxisMarker) of a chart, in the order they were placed.
 */
public class TwsListOfMarkers extends ArrayList implements ListOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;

    /**
     * @return the markers whose line crosses the bounds (domain values across, range values
     *         down): a time marker by its time, any other by its value
     */
    public List markersIn(Rectangle2D bounds) {
        List result = new ArrayList();
        for (Iterator it = iterator(); it.hasNext(); ) {
            TwsAxisMarker marker = (TwsAxisMarker) it.next();
            double value = marker.getValue();
            boolean inside = marker.isTimeMarker()
                    ? value >= bounds.getMinX() && value <= bounds.getMaxX()
                    : value >= bounds.getMinY() && value <= bounds.getMaxY();
            if (inside) {
                result.add(marker);
            }
        }
        return result;
    }
}
