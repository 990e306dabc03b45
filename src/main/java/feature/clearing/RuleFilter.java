package feature.clearing;

import norrivio.attribs.ClearingAttrib;

/**
 * A filter over clearing rules: apply returns the rule to keep for a given rule, or null to drop
 * it. A filter that applies to deferred rules looks at those alone.
 */
interface RuleFilter
{
    /**
     * Keeps active IB rules that are not PTA.
     */
    RuleFilter PRIMARY = new RuleFilter() {
        public ClearingState apply(final ClearingState state) {
            return (state.isActive() && !state.isPta()) ? state : null;
        }
        
        public boolean appliesToDeferred() {
            return false;
        }
    };
    
    /**
     * Keeps rules that clear away.
     */
    RuleFilter SECONDARY = new RuleFilter() {
        public ClearingState apply(final ClearingState state) {
            return (state.isActive() && state.getClearing() != ClearingAttrib.IB && state.getClearing() != ClearingAttrib.PerGateway) ? state : null;
        }
        
        public boolean appliesToDeferred() {
            return false;
        }
    };
    
    /**
     * Keeps PTA rules.
     */
    RuleFilter TERTIARY = new RuleFilter() {
        public ClearingState apply(final ClearingState state) {
            return (state.isPta() && state.isActive()) ? state : null;
        }
        
        public boolean appliesToDeferred() {
            return false;
        }
    };
    
    /**
     * Keeps the default rules.
     */
    RuleFilter DEFAULT = new RuleFilter() {
        public ClearingState apply(final ClearingState state) {
            return state.isDefault() ? state : null;
        }
        
        public boolean appliesToDeferred() {
            return false;
        }
    };
    
    ClearingState apply(ClearingState state);
    
    boolean appliesToDeferred();
}
