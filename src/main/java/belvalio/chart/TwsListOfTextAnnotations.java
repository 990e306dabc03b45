package belvalio.chart;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted text annotations (TwsTextAnnotation) of a chart, in the order they were placed.
 */
public class TwsListOfTextAnnotations extends ArrayList implements ListOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;

    /** @return the text annotations whose point lies within the bounds */
    public List annotationsIn(Rectangle2D bounds) {
        List result = new ArrayList();
        for (Iterator it = iterator(); it.hasNext(); ) {
            TwsTextAnnotation annotation = (TwsTextAnnotation) it.next();
            if (annotation.isIn(bounds)) {
                result.add(annotation);
            }
        }
        return result;
    }
}
