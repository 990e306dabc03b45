/*
 * Menu action built from a MenuTag; performing it calls onExpand on the ExecController given at
 * construction and does nothing else.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Action that calls the controller's expand handler
 */
class ExpandAction extends TradeAction {
    
    ExpandAction(ExecController owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }
    
    @Override
    public void performAction(ActionEvent e) {
        owner.onExpand();
    }
    
    final ExecController owner;
    

}
