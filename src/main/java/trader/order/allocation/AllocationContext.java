/*
 * Holds, in final fields, an order's allocation settings: allocation parameters, allocation
 * profile, short-sale slot, option account flag, clearing and clearing account, as
 * AllocationEntryFacade.getContext copies them from an order. The code, account and group getters
 * read through the parameters and return null when there are none. Any of the object fields may be
 * null, and toString, equals and hashCode all allow for that.
 */
package trader.order.allocation;

import norrivio.attribs.Clearing;

import jclient.ShortSaleSlot;

import jfa.allocations.AllocationParams;
import jfa.profiles.AllocationProfile;

import jutils.AdjustmentSettings;

public final class AllocationContext {
    private final AllocationParams allocationParams;
    private final AllocationProfile profile;
    private final ShortSaleSlot shortSaleSlot;
    private final char optionAcct;
    private final Clearing clearing;
    private final String clearingAcct;
    
    public AllocationParams getAllocationParams() {
        return allocationParams;
    }

    public AllocationProfile getProfile() {
        return profile;
    }

    public ShortSaleSlot getShortSaleSlot() {
        return shortSaleSlot;
    }

    public char getOptionAcct() {
        return optionAcct;
    }

    public Clearing getClearing() {
        return clearing;
    }

    public String getClearingAcct() {
        return clearingAcct;
    }

    public String getAllocationCode() {
        return allocationParams == null ? null : allocationParams.getCode();
    }

    /**
     * Returns the same field as getAllocationParams.
     */
    public AllocationParams getParams() {
        return allocationParams;
    }

    /** The account the order is allocated to; null without allocation parameters. */
    public String getAccount() {
        return allocationParams == null ? null : allocationParams.getAccount();
    }

    /** The group the order is allocated to; null without allocation parameters. */
    public String getGroup() {
        return allocationParams == null ? null : allocationParams.getGroup();
    }

    public AllocationContext(  
            AllocationParams allocationParams, 
            AllocationProfile profile, 
            ShortSaleSlot shortSaleSlot, 
            char optionAcct, 
            Clearing clearing, 
            String clearingAcct
    ) {
        this.allocationParams = allocationParams;
        this.profile = profile;
        this.shortSaleSlot = shortSaleSlot;
        this.optionAcct = optionAcct;
        this.clearing = clearing;
        this.clearingAcct = clearingAcct;
    }

    @Override
    public String toString() {
        // The parameter and profile texts are joined with no separator, and each null part prints
        // as nothing, so a context with neither starts with "; OptionAcct=".
        return (allocationParams == null ? "" : allocationParams.toString())
            + (profile == null ? "" : profile.toString())
            + "; OptionAcct=" + optionAcct
            + ", clearingAcct=" + clearingAcct 
            + ", clearing=" + (clearing == null ? "" : clearing.toString());
    }
    
    @Override
    public boolean equals( Object obj) {
        // The short-sale slot is not compared, so two contexts that differ only in their slot are
        // equal.
        return obj instanceof AllocationContext 
            && AdjustmentSettings.equal(allocationParams, ((AllocationContext)obj).allocationParams) 
            && AdjustmentSettings.equal( profile, ((AllocationContext)obj).profile)
            && optionAcct == ((AllocationContext)obj).optionAcct
            && AdjustmentSettings.equal(clearing, ((AllocationContext)obj).clearing)
            && AdjustmentSettings.equalStrings(clearingAcct, ((AllocationContext)obj).clearingAcct);
    }
    
    @Override
    public int hashCode() {
        // Only the parameters and profile feed the hash; both are also compared in equals, and
        // contexts that differ only in option account, clearing or clearing account share a hash.
        return (allocationParams == null ? 0: allocationParams.hashCode())
                + (profile == null ? 0: profile.hashCode());
    }

    

}
