/*
 * Action whose perform step passes each event on to the owning ExecController's onShowLegs; the
 * label goes to TradeAction.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ShowLegsAction extends TradeAction {
    final ExecController owner;

    ShowLegsAction(ExecController owner, String s) {
        super(s);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent evt) {
        this.owner.onShowLegs();
    }
}
