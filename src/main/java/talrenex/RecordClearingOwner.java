package talrenex;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import norrivio.attribs.Clearing;

/**
 * The clearing of the record the formatter shows. Reads the record on every call, so a formatter
 * that is set to another record names that record's clearing.
 */
class RecordClearingOwner
implements
ClearingOwner {
    final FieldFormatter owner;

    RecordClearingOwner(FieldFormatter owner) {
        this.owner = owner;
    }

    public String getAccount() {
        return owner.getRecord().getAccount();
    }

    public Clearing getClearing() {
        return owner.getRecord().getClearing();
    }

    public ClearingRules getRules() {
        return owner.getRecord().getClearingRules();
    }

    public boolean isEditable() {
        return owner.getRecord().getClearingInfo().isEditable();
    }

    public String getName() {
        return owner.getRecord().getClearingInfo().getName();
    }

    public boolean isEnabled() {
        return owner.getRecord().getClearingInfo().isEnabled();
    }
}
