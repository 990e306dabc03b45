package feature.clearing;

import java.util.List;

import jutils.AdjustmentSettings;

/**
 * The filter that a rule set hands to a merge: a main rule is kept when the owner holds a rule for
 * the same account and clearing, and the owner's rule is returned so that its destination can be
 * compared.
 */
class MainRuleFilter implements RuleFilter
{
    final ClearingRules owner;
    
    MainRuleFilter(final ClearingRules owner) {
        this.owner = owner;
    }
    
    public ClearingState apply(final ClearingState state) {
        final List entries = ClearingRules.getEntries(this.owner);
        for (int i = 0; i < entries.size(); ++i) {
            final ClearingState candidate = (ClearingState) entries.get(i);
            if (AdjustmentSettings.isEqual(candidate.getAccount(), state.getAccount()) && candidate.isSameClearing(state)) {
                return candidate;
            }
        }
        return null;
    }
    
    public boolean appliesToDeferred() {
        return false;
    }
}
