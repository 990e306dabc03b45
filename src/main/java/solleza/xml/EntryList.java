package solleza.xml;

import java.util.ArrayList;

/**
 * The history entries recorded with one event, in the order they were found.
 */
public class EntryList extends ArrayList<HistoryEntry> {
}
