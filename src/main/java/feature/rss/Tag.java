package feature.rss;

import java.util.HashSet;
import java.util.Set;

/**
 * A word that news items are matched against: a contract's symbol (literal) or its numeric id.
 * A tag is in use while some contract table links contracts to it.
 */
public class Tag {

    private final String value;
    private final boolean literal;
    private final Set tables = new HashSet();

    /**
     * @param literal set for a symbol tag, clear for an id tag
     */
    public Tag(String value, boolean literal) {
        this.value = value;
        this.literal = literal;
    }

    public String getValue() {
        return value;
    }

    public boolean isLiteral() {
        return literal;
    }

    /** An id tag whose value is a whole number. */
    public boolean isNumeric() {
        if (literal || value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public synchronized void attach(ContractTable table) {
        tables.add(table);
    }

    public synchronized void detach(ContractTable table) {
        tables.remove(table);
    }

    public synchronized boolean isInUse() {
        return !tables.isEmpty();
    }

    public String toString() {
        return value;
    }
}
