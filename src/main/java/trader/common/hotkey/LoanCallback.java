package trader.common.hotkey;

import elrelin.Contract;

import feature.contract.ContractNavigator;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Order;
import jclient.Session;

import pelbetec.selection.SelectionItem;

/**
 * Takes the contract that the next or previous contract action found for a selected item: the
 * page's row of the item shows it and it becomes the handler's contract, and with keepOrder the
 * item's order moves to it.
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
        Object table = item.getProvider() == null ? null : item.getProvider().getFocusedSelectable();
        if (table instanceof CustomTable) {
            Session page = ((CustomTable) table).getSession();
            int row = ((CustomTable) table).getSelectedRow();
            if (row < 0 || page.getRowAt(row) == null || page.getRowAt(row).getInstrument() != item.getInstrument()) {
                row = page.indexOf(item.getInstrument());
            }
            if (row >= 0) {
                page.setInstrument(row, next);
            }
        }
        handler.setContract(next);
    }
}
