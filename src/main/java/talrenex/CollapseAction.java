/*
 * Menu action built from a MenuTag; performing it calls onCollapse on the ExecController given at
 * construction and does nothing else.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Action that calls the controller's collapse handler
 */
class CollapseAction extends TradeAction {
    
    CollapseAction(ExecController owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }
    
    @Override
    public void performAction(ActionEvent e) {
        owner.onCollapse();
    }
    
    final ExecController owner;
    

}
