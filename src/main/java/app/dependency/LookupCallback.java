/*
 * Handles a client response for one contract id by parsing it into ResponseData. When the parser
 * reports a positive ratio, it first registers a ScalingRule with that ratio and the parsed scale.
 * In either case it then notifies the owning ListExCache with the parsed data, holding the
 * AdjustmentSettings lock while it does so.
 */
package app.dependency;

import brabeto.IaServices;
import brabeto.ListExParser;
import ia.var.ScalingRule;

import jclient.AppContext;
import jclient.ClientEventListener;

import jutils.AdjustmentSettings;

final class LookupCallback implements ClientEventListener {
    private final Integer conId;
    final ListExCache outer;

    public LookupCallback(ListExCache outer, Integer conid) {
        this.outer = outer;
        this.conId = conid;
    }

    public void handle(String data, AppContext ctx) {
        ListExParser lp = new ListExParser(this.conId);
        ResponseData r = lp.parse(data);
        int ratio = lp.getRatio();
        // A ratio of zero or below registers no rule, and only the data is delivered.
        if (ratio > 0) {
            ScalingRule rule = new ScalingRule(this.conId, ratio);
            rule.setScale(lp.getScale());
            // Registering the rule and notifying happen in one hold of the lock, so code that
            // synchronizes on the same lock sees both steps done or neither.
            synchronized(AdjustmentSettings.getLock()) {
                IaServices.getInstance().getScalingRules().register(this.conId, rule);
                this.outer.notifyValue(this.conId, r);
            }

        } else {
            synchronized(AdjustmentSettings.getLock()) {
                this.outer.notifyValue(this.conId, r);
            }
        }

    }
}
