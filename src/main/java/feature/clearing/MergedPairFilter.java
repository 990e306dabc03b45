package feature.clearing;

/**
 * The filter that combining two rule sets applies: the two active rules being combined are
 * dropped, every other rule stays.
 */
class MergedPairFilter implements RuleFilter
{
    final ClearingState first;
    final ClearingState second;
    
    MergedPairFilter(final ClearingState first, final ClearingState second) {
        this.first = first;
        this.second = second;
    }
    
    public ClearingState apply(final ClearingState state) {
        return (state.equals(this.first) || state.equals(this.second)) ? null : state;
    }
    
    public boolean appliesToDeferred() {
        return false;
    }
}
