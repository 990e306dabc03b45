/*
 * Presents another ClearingOwner with a fixed Clearing value in place of the delegate's own.
 * Account, rules, name and enabled state are passed straight through to the delegate. isEditable
 * returns false unconditionally, so the wrapped owner is reported as read-only whatever the
 * delegate says.
 */
package trader.order;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import norrivio.attribs.Clearing;

final class ClearingWrapper implements ClearingOwner {
    private final ClearingOwner delegate;
    private final Clearing clearing;

    public String getAccount() {
        return this.delegate.getAccount();
    }

    public Clearing getClearing() {
        return this.clearing;
    }

    public ClearingRules getRules() {
        return this.delegate.getRules();
    }

    public boolean isEditable() {
        return false;
    }

    public String getName() {
        return this.delegate.getName();
    }

    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    private ClearingWrapper(ClearingOwner delegate, Clearing clearing) {
        this.delegate = delegate;
        this.clearing = clearing;
    }

    ClearingWrapper(ClearingOwner delegate, Clearing clearing, SubmitAction marker) {
        this(delegate, clearing);
    }
}
