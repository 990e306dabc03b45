/*
 * Presents a Position2 as a ClearingOwner. Account, clearing and clearing rules are read afresh on
 * each call from the order that Position2.orderOf gives for the wrapped position, while the
 * override queries give fixed answers.
 */
package talrenex;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import norrivio.attribs.Clearing;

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

    public ClearingRules getRules() {
        return Position2.orderOf(owner).getClearingRules();
    }

    /**
     * Never reports an override and is always editable; the override name is then null.
     */
    public boolean isEnabled() {
        return false;
    }

    public String getName() {
        return null;
    }

    public boolean isEditable() {
        return true;
    }
}
