package feature.clearing;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

/**
 * What a clearing panel reports as chosen: the clearing, the account it applies to and the
 * display name of the choice.
 */
public class ClearingReport
{
    private final Clearing clearing;
    private final String account;
    private final String name;
    
    public ClearingReport(final Clearing clearing, final String account, final String name) {
        this.clearing = clearing;
        this.account = account;
        this.name = name;
    }
    
    public Clearing getClearing() {
        return this.clearing;
    }
    
    public String getAccount() {
        return this.account;
    }
    
    public String getName() {
        return this.name;
    }
    
    /**
     * True when a clearing has been chosen.
     */
    public boolean hasClearing() {
        return this.clearing != null && this.clearing != ClearingAttrib.UNSET && this.clearing != Clearing.NONE;
    }
}
