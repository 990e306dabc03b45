package jalrorio;

import elrelin.DefList;

/**
 * The definitions of a combination's legs. Where the legs have no descriptions of their own the
 * list uses pseudo texts built from their fields, and the definition dialog shows those.
 */
@SuppressWarnings("serial")
public class ComboDefList extends DefList {
    private final boolean pseudoText;

    public ComboDefList(boolean pseudoText) {
        this.pseudoText = pseudoText;
    }

    public boolean usesPseudoText() {
        return pseudoText;
    }
}
