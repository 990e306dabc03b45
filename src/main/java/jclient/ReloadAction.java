/*
 * Trade action that, when performed, reloads the model of the order list window's view, ignoring
 * the event itself.
 */
package jclient;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ReloadAction extends TradeAction  {

    // refs
    final OrderListWindow owner;

    // methods
    ReloadAction( OrderListWindow aOwner, String aLabel)  {
        super( aLabel);
        owner = aOwner;
    }

    @Override
    public void perform(ActionEvent aEvent)  {
        OrderListWindow.getView(owner).getModel().reload();
    }
}
