/*
 * Keeps a clearing state only when its account and firm both equal those given at construction,
 * and returns null otherwise; it never applies to deferred rules.
 */
package feature.clearing;

import jutils.AdjustmentSettings;

/**
 * Keeps the main rules of one account that clear at the given firm.
 */
class AccountFirmFilter implements RuleFilter
{
    final ClearingRules owner;
    final String account;
    final String firm;
    
    AccountFirmFilter(final ClearingRules owner, final String account, final String firm) {
        this.owner = owner;
        this.account = account;
        this.firm = firm;
    }
    
    public ClearingState apply(final ClearingState state) {
        // A mismatch on either field gives null; a match returns the same state object, not a
        // copy.
        return (AdjustmentSettings.isEqual(state.getAccount(), this.account) && AdjustmentSettings.isEqual(state.getFirm(), this.firm)) ? state : null;
    }
    
    public boolean appliesToDeferred() {
        return false;
    }
}
