package talrenex;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import norrivio.attribs.Clearing;

/**
 * Reads the owner's execution on every call, so changes to it show at once.
 */
class ClearingAdapter
implements
ClearingOwner {
    final Position2 owner;

    ClearingAdapter(Position2 owner) {
        this.owner = owner;
    }

    public String getAccount() {
        return Position2.orderOf(owner).getAccount();
    }

    public Clearing getClearing() {
        return Position2.orderOf(owner).getClearing();
    }

    public ClearingRules getClearingRules() {
        return Position2.orderOf(owner).getClearingRules();
    }

    /**
     * Never reports an override or read-only state; the override name is then null.
     */
    public boolean hasOverride() {
        return false;
    }

    public String getOverrideName() {
        return null;
    }

    public boolean isReadOnly() {
        return false;
    }
}
