package feature.clearing;

import java.util.List;

import jutils.AdjustmentSettings;

/**
 * The merge filter for deferred rules: a deferred rule is kept when the owner has a deferred rule
 * for the same account and clearing.
 */
class DeferredRuleFilter implements RuleFilter
{
    final ClearingRules owner;
    
    DeferredRuleFilter(final ClearingRules owner) {
        this.owner = owner;
    }
    
    public ClearingState apply(final ClearingState state) {
        final List deferred = ClearingRules.getDeferredRules(this.owner);
        for (int i = 0; i < deferred.size(); ++i) {
            final ClearingState candidate = (ClearingState) deferred.get(i);
            if (AdjustmentSettings.isEqual(candidate.getAccount(), state.getAccount()) && candidate.isSameClearing(state)) {
                return candidate;
            }
        }
        return null;
    }
    
    public boolean appliesToDeferred() {
        return true;
    }
}
