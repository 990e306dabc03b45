/*
 * Accepts new clearing rules: it stores them on the position's order first, then calls
 * positionChanged on the host from Position2.hostOf, so the host already sees the updated rules.
 */
package talrenex;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingRules;

class ClearingListener implements
ClearingCallback {
    final Position2 owner;

    ClearingListener(Position2 owner) {
        this.owner = owner;
    } // new

    public void onClearingRules(ClearingRules rule) {
        Position2.orderOf(owner).setClearingRules(rule);
        Position2.hostOf(owner).positionChanged(owner);
    } // onClearingRules
}
