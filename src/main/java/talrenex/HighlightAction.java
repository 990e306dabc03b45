/*
 * Trade action with a text label; performing it calls the owning controller's highlight handler.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class HighlightAction extends TradeAction {

    final ExecController owner;

    HighlightAction(ExecController controller, String text)
    {
        super( text );
        owner = controller;
    }

    @Override
    public void doAction(ActionEvent ae)
    {
        owner.onHighlightExec();
    }
    
}
