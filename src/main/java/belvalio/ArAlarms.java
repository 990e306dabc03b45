package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted list of alarms of the user interface settings.
 */
public class ArAlarms extends ArrayList implements ListOfXmlables, DontObfuscate {
}
