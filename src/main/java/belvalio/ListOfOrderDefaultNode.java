package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted child nodes of an OrderDefaultNode, in order.
 */
public class ListOfOrderDefaultNode extends ArrayList implements ListOfXmlables, DontObfuscate {
}
