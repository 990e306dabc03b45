package belvalio;

import java.util.ArrayList;
import java.util.Iterator;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The persisted list of away destinations, in the order the user gave them.
 */
public class ArAwayLocation extends ArrayList implements ListOfXmlables, DontObfuscate {

    /** Drops every location without a name, as the empty rows of the destinations table. */
    public void removeEmptyRows() {
        for (Iterator it = iterator(); it.hasNext(); ) {
            Object location = it.next();
            if (location == null || ((AwayLocation) location).isEmpty()) {
                it.remove();
            }
        }
    }

    /** @return true when a location of that name is in the list */
    public boolean containsName(String name) {
        for (Iterator it = iterator(); it.hasNext(); ) {
            AwayLocation location = (AwayLocation) it.next();
            if (location != null && name != null && name.equals(location.getName())) {
                return true;
            }
        }
        return false;
    }
}
