/*
 * Receives the order made for a scale combo and attaches a ComboOrderResultHandler to it at the
 * order router. The action later chosen for that order is then carried out for the same combo.
 */
package feature.combo.arbitrage;

import jclient.Order;

import trader.order.ChartTraderHotkey;
import trader.order.MenuActionHandler;

class ComboOrderListener implements ChartTraderHotkey {
    final ComboArbitrageOrder combo;
    final AlgoOrderComboAction owner;

    ComboOrderListener(AlgoOrderComboAction owner, ComboArbitrageOrder combo) {
        this.owner = owner;
        this.combo = combo;
    }

    @Override // trader.order.ChartTraderHotkey
    public void onOrderResult(Order order, MenuActionHandler handler) {
        ComboAction.getClient().getOrderRouter().attachListener(order, new ComboOrderResultHandler(this));
    }
}
