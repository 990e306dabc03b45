package trader.common.hotkey;

import elrelin.Contract;

import feature.contract.ContractNavigator;

import jclient.Instrument2;
import jclient.Order;

import pelbetec.selection.SelectionItem;

/**
 * Takes the contract that the next or previous contract action found for a selected item: it
 * becomes the handler's contract, and with keepOrder the item's order moves to it.
 */
class LoanCallback implements ContractNavigator.Callback
{
    private final HotkeyHandler handler;

    private final SelectionItem item;

    LoanCallback(HotkeyHandler handler, SelectionItem item)
    {
        this.handler = handler;
        this.item = item;
    }

    public void onContract(Contract contract, boolean keepOrder)
    {
        Instrument2 next = handler.getContext().getInstrumentFactory().createInstrument(contract);
        Order order = item.getOrder();
        if (keepOrder && order != null) {
            order.setInstrument(next);
        }
        handler.setContract(next);
    }
}
