package feature.clearing;

import jutils.AdjustmentSettings;

/**
 * One clearing entry as the configuration lists it: the clearing text (the account or tag it
 * applies to), the away and IB clearing texts, whether IB clears it, whether blank values are
 * allowed, and the key it was configured under.
 */
public class ClearingBase
{
    private final String clearingText;
    private final String awayClearingText;
    private final String ibClearingText;
    private final boolean active;
    private final boolean allowBlanks;
    private final String key;
    
    public ClearingBase(final String clearingText, final String awayClearingText, final String ibClearingText, final boolean active, final boolean allowBlanks, final String key) {
        this.clearingText = clearingText;
        this.awayClearingText = awayClearingText;
        this.ibClearingText = ibClearingText;
        this.active = active;
        this.allowBlanks = allowBlanks;
        this.key = key;
    }
    
    public String getClearingText() {
        return this.clearingText;
    }
    
    public String getAwayClearingText() {
        return this.awayClearingText;
    }
    
    public String getIbClearingText() {
        return this.ibClearingText;
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    public boolean isAllowBlanks() {
        return this.allowBlanks;
    }
    
    public String getKey() {
        return this.key;
    }
    
    /**
     * The account an entry applies to is its clearing text.
     */
    public String getAccount() {
        return this.clearingText;
    }
    
    /**
     * The away destination the entry routes to.
     */
    public String getDestination() {
        return this.awayClearingText;
    }
    
    /**
     * An entry that clears away through a gateway account names that account as its away text.
     */
    public boolean isGateway() {
        return AdjustmentSettings.isNotEmpty(this.awayClearingText);
    }
    
    /**
     * A blank entry that IB does not clear: the rule that applies when nothing is configured.
     */
    public boolean isDefault() {
        return !this.active && AdjustmentSettings.isEmpty(this.ibClearingText) && AdjustmentSettings.isEmpty(this.awayClearingText);
    }
    
    @Override
    public int hashCode() {
        int hc = (this.clearingText == null) ? 0 : this.clearingText.hashCode();
        hc = 31 * hc + ((this.ibClearingText == null) ? 0 : this.ibClearingText.hashCode());
        hc = 31 * hc + ((this.awayClearingText == null) ? 0 : this.awayClearingText.hashCode());
        return 31 * hc + (this.active ? 1 : 0);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearingBase)) {
            return false;
        }
        final ClearingBase other = (ClearingBase) o;
        return this.active == other.active
                && AdjustmentSettings.isEqual(this.clearingText, other.clearingText)
                && AdjustmentSettings.isEqual(this.ibClearingText, other.ibClearingText)
                && AdjustmentSettings.isEqual(this.awayClearingText, other.awayClearingText);
    }
    
    @Override
    public String toString() {
        if (AdjustmentSettings.isNotEmpty(this.ibClearingText)) {
            return this.ibClearingText;
        }
        return AdjustmentSettings.isNotEmpty(this.awayClearingText) ? this.awayClearingText : this.clearingText;
    }
}
