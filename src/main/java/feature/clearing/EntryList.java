package feature.clearing;

import java.util.ArrayList;
import java.util.List;

/**
 * The clearing entries that a rule set is built from, in the order they were added.
 */
public class EntryList
{
    private final List entries = new ArrayList();
    
    public void add(final ClearingBase entry) {
        this.entries.add(entry);
    }
    
    public ClearingBase get(final int index) {
        return (ClearingBase) this.entries.get(index);
    }
    
    public int size() {
        return this.entries.size();
    }
    
    /**
     * True when an entry applies to the account s.
     */
    public boolean contains(final String s) {
        for (int i = 0; i < this.entries.size(); ++i) {
            if (s != null && s.equals(this.get(i).getAccount())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * True when the account has more than one gateway entry, so that each of them also has
     * another gateway entry beside it.
     */
    public boolean hasGatewayFor(final String account) {
        int count = 0;
        for (int i = 0; i < this.entries.size(); ++i) {
            final ClearingBase entry = this.get(i);
            if (entry.isGateway() && account != null && account.equals(entry.getAccount())) {
                ++count;
            }
        }
        return count > 1;
    }
    
    /**
     * The rule set's name: the clearing text of the first entry, or empty for an empty list.
     */
    public String getName() {
        return this.entries.isEmpty() ? "" : this.get(0).getClearingText();
    }
}
