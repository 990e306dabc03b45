package belvalio.chart;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted settings of the base indicators an indicator is computed from, in input order;
 * each is a TwsIndicatorSettings.
 */
public class TwsIndicatorSettingsList extends ArrayList implements ListOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;
}
