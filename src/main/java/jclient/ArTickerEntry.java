package jclient;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted rows of a ticker page, in the order of the page: one entry per row.
 */
public class ArTickerEntry extends ArrayList implements ListOfXmlables, DontObfuscate {

    public TickerEntry getEntry(int index) {
        return (TickerEntry) get(index);
    }
}
