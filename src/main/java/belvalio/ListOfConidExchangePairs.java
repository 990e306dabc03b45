package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A persisted list of contracts, each as a ConidExchangePair, in the order shown.
 */
public class ListOfConidExchangePairs extends ArrayList implements ListOfXmlables, DontObfuscate {
}
