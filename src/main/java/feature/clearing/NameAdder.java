/*
 * Adapts ClearingRules.addFallbackRuleTo to StringConsumer, passing each accepted string along
 * with the owner, the shared name set and the target list.
 */
package feature.clearing;

import java.util.HashSet;

import jutils.StringConsumer;

class NameAdder implements StringConsumer {

    final HashSet names;
    final EntryList target;
    final ClearingRules owner;

    NameAdder(ClearingRules owner, HashSet names, EntryList target) {
        this.owner = owner;
        this.names = names;
        this.target = target;
    }

    @Override
    public void accept(String str) {
        ClearingRules.addFallbackRuleTo(owner, names, target, str);
    }
}
