package ia.var;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The scaling rules known for contracts, keyed by Integer contract id.
 *  A rule registered again for the same id replaces the earlier one. */
public class ScalingRuleRegistry {
    private final Map rules = Collections.synchronizedMap(new HashMap());

    public void register(Integer conId, ScalingRule rule) {
        rules.put(conId, rule);
    }

    public void putRule(Integer conId, ScalingRule rule) {
        register(conId, rule);
    }

    public boolean hasRule(Integer conId) {
        return rules.containsKey(conId);
    }

    public boolean contains(Integer conId) {
        return hasRule(conId);
    }

    /** Returns the rule of the contract, or null if it has none. */
    public ScalingRule getRule(Integer conId) {
        return (ScalingRule) rules.get(conId);
    }

    public ScalingRule getScalingRule(Integer conId) {
        return getRule(conId);
    }

    /** Drops every rule; the session ended. */
    public void clear() {
        rules.clear();
    }
}
