/*
 * Validates an order's allocation group once clearing rules arrive, and runs the given Runnable if
 * the group passes. A group is valid when the rules name it or when the session's account
 * allocations list it. An order without allocation parameters or without a group name passes at
 * once.
 */
package jclient;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingRules;
import jfa.allocations.AllocationParams;
import trader.common.tag.Tags;

class SymbolCheckCallback implements ClearingCallback {
    final OrderCreator orderCreator;
    final Runnable onValidRunnable;
    final Session owner;

    SymbolCheckCallback(Session session, OrderCreator creator, Runnable runnable) {
        this.owner = session;
        this.orderCreator = creator;
        this.onValidRunnable = runnable;
    }

    public void onClearingRules(ClearingRules rules) {
        boolean flag = AppContext.flowFlag;
        AllocationParams allocationParams = this.orderCreator.getAllocationParams();
        AllocationParams params = allocationParams;
        String str;
        if (!flag) {
            if (params == null) {
                str = null;
            } else {
                params = allocationParams;
                str = params.getGroupName();
            }
        } else {
            str = params.getGroupName();
        }
        String groupName = str;
        if (groupName != null) {
            boolean valid = rules.containsName(groupName);
            if (!flag) {
                if (valid) {
                    this.onValidRunnable.run();
                    return;
                }
                if (flag) {
                    this.onValidRunnable.run();
                    return;
                }
                // Checked only after the clearing rules lack the name, as a second source of known
                // groups.
                valid = Session.getAccountService(this.owner).getAllocations().getGroups().contains(groupName);
            }
            if (!valid) {
                // An unknown group shows INVALID_ALLOCATION with the group name over the session's
                // frame, and the Runnable is not run.
                jutils.AdjustmentSettings.showMessage(Session.getView(this.owner).getFrame(),
                        jutils.AdjustmentSettings.formatMessage(Tags.INVALID_ALLOCATION.getText(), new String[]{groupName}));
                if (!flag) {
                    return;
                }
            }
        }
        this.onValidRunnable.run();
    }
}
