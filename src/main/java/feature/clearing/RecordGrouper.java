/*
 * The ascending flag picks which of the owner's two indexes receives entries. Each entry's list is
 * looked up by configuration name and created on first use. The entry is then passed to
 * addAccountRuleTo with the same flag.
 */
package feature.clearing;

import java.util.ArrayList;

/**
 * Adds each entry to its owner's index, grouped by configuration name.
 */
class RecordGrouper implements RuleVisitor {

    final boolean ascending;
    final ClearingRules owner;

    RecordGrouper(ClearingRules owner, boolean ascending) {
        this.owner = owner;
        this.ascending = ascending;
    }

    @Override
    public void onEntry(ClearingState entry) {
        String s = entry.getConfigName();
        ArrayList responses = (ArrayList) ClearingRules.getIndexOf(owner, ascending)
                .get(s);

        // Outside mode 0 the list is looked up but nothing is created or added.
        if (ClearingRules.mode == 0) {
            if (responses == null) {
                responses = new ArrayList();
                ClearingRules.getIndexOf(owner, ascending)
                        .put(s, responses);
            }

            ClearingRules.addAccountRuleTo(owner, responses, entry, ascending);
        }
    }

}
