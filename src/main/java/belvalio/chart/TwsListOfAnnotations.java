package belvalio.chart;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted drawn annotations (TwsChartAnnotation) of a chart, in the order they were placed.
 */
public class TwsListOfAnnotations extends ArrayList implements ListOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;
}
