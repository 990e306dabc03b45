package trader.action.rfq;

import java.awt.Component;
import java.awt.event.ActionEvent;

import belvalio.OrderDefault;

import jclient.OrderCreator;

import ji18n.Language;

import syvivio.OrderTypes;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

import trader.action.TradeAction;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * Requests a quote for the contracts selected where the action was used: each selected contract
 * gets a request for quote order of the RFQ size its order defaults give, sent through the hotkey
 * handler of that component (OrderSender sends it as 35=R).
 */
public class RfqAction extends TradeAction {

    public RfqAction() {
        super(Language.get("Request_Quote"));
    }

    @Override
    public void performAction(ActionEvent e) {
        Component source = e != null && e.getSource() instanceof Component ? (Component) e.getSource() : null;
        HotkeyHandler handler = HotkeyAction.forComponent(source);
        SelectionModel selection = HotkeyAction.findSelectionModel(source);
        if (handler == null || selection == null) {
            return;
        }
        SelectionItem[] items = selection.getSelections();
        for (int i = 0; items != null && i < items.length; i++) {
            // Only contracts are quoted; order rows are left out.
            if (items[i].isContract()) {
                OrderCreator creator = OrderCreator.createDefault(OrderSource2.RFQ);
                creator.setOrderType(OrderTypes.RFQ);
                OrderDefault defaults = handler.getContext().getOrderDefaults().findDefault(items[i].getInstrument());
                if (defaults != null) {
                    creator.setSize(defaults.getRfqSize());
                }
                handler.transmit(creator, items[i].getInstrument(), TransmitKey.DEFAULT);
            }
        }
    }
}
