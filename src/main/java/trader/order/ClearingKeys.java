package trader.order;

import feature.clearing.ClearingOwner;

import norrivio.attribs.Clearing;

/**
 * The keys that clearing lookups take for an owner with a clearing chosen for it: the owner's
 * account, rules and name, with that clearing fixed and not editable.
 */
public final class ClearingKeys {

    private ClearingKeys() {
    }

    public static ClearingOwner keyFor(ClearingOwner owner, Clearing clearing) {
        return new ClearingWrapper(owner, clearing, null);
    }
}
