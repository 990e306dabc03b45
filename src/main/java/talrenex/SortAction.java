/*
 * Labeled action that, each time it fires, calls onSort on the ExecController passed to its
 * constructor.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class SortAction extends TradeAction
{
    final ExecController owner;
    
    SortAction(final ExecController owner, final String label) {
        super(label);
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.onSort();
    }
}
