/*
 * Toolbar action whose perform does nothing. It gives the placeholder toolbar's spacer button a
 * title and an action to wrap.
 */
package trader.tab;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Spacer action: does nothing when performed
 */
class SpacerAction extends TradeAction{
    final PlaceholderToolBar owner;

    SpacerAction(PlaceholderToolBar owner, String title){
        super(title);
        this.owner=owner;
    }

    @Override
    public void perform(ActionEvent e){
    }
}
