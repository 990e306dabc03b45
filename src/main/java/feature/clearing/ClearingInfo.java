package feature.clearing;

import norrivio.attribs.Clearing;

import jutils.AdjustmentSettings;

/**
 * A clearing choice as the rules index it: a name (the account or the clearing label), the firm
 * and the type of the clearing, and the destination it routes away to. Two infos are equal when
 * firm and type match and, where both carry a name, the names match too, so an info built from
 * firm and type alone finds the named one in a list.
 */
public class ClearingInfo
{
    private final String name;
    private final String firm;
    private final String type;
    private final String account;
    private final String destination;
    
    public ClearingInfo(final String firm, final String type) {
        this(null, firm, type);
    }
    
    public ClearingInfo(final String name, final String firm, final String type) {
        this.name = name;
        this.firm = firm;
        this.type = type;
        this.account = null;
        this.destination = null;
    }
    
    public ClearingInfo(final String name, final Clearing clearing, final String destination) {
        this.name = name;
        this.firm = (clearing != null) ? clearing.getFirm() : null;
        this.type = (clearing != null) ? clearing.getType() : null;
        this.account = (clearing != null) ? clearing.getAccount() : null;
        this.destination = destination;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getFirm() {
        return this.firm;
    }
    
    public String getType() {
        return this.type;
    }
    
    /**
     * The clearing account at the firm, or null for an info built from firm and type.
     */
    public String getAccount() {
        return this.account;
    }
    
    public String getDestination() {
        return this.destination;
    }
    
    /**
     * A rule for the group account s that clears as this info does; count goes in as the rule's
     * clearing mode.
     */
    public ClearingState createRule(final String s, final int count) {
        return new AccountClearingState(this.name, s, this.account, this.type, this.destination, count, null);
    }
    
    /**
     * The state that account s gets under this clearing, in the given mode (ClearingState.MODE_*).
     */
    public ClearingState getState(final String s, final int mode) {
        return this.createRule(s, mode);
    }
    
    @Override
    public int hashCode() {
        return 31 * ((this.firm == null) ? 0 : this.firm.hashCode()) + ((this.type == null) ? 0 : this.type.hashCode());
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearingInfo)) {
            return false;
        }
        final ClearingInfo other = (ClearingInfo) o;
        if (!AdjustmentSettings.isEqual(this.firm, other.firm) || !AdjustmentSettings.isEqual(this.type, other.type)) {
            return false;
        }
        return this.name == null || other.name == null || this.name.equals(other.name);
    }
    
    @Override
    public String toString() {
        return (this.name != null) ? this.name : this.firm + "/" + this.type;
    }
}
