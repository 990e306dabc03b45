package belvalio;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * The entries that the order settings offer for an order's allocation currency. The list is
 * handed to the editing combo as is, so an entry the user types in is kept here and saved with
 * the settings.
 */
public class AllocationData implements DontObfuscate {

    private List m_entries = new ArrayList();

    public List getEntries() {
        return m_entries;
    }
}
