/*
 * Toolbar action bound to the menu tag it is given. A click is forwarded to the owning panel's
 * onAlgoTrader, which runs the ALGO_ORDER combo action through the panel's strategy.
 */
package feature.combo.arbitrage;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class AlgoTraderButtonAction extends TradeAction {
    final MergerArbComboPanel panel;

    AlgoTraderButtonAction(MergerArbComboPanel mergerArbComboPanel, MenuTag menuTag) {
        super(menuTag);
        this.panel = mergerArbComboPanel;
    }

    @Override // trader.action.TradeAction
    public void actionPerformed(ActionEvent actionEvent) {
        this.panel.onAlgoTrader();
    }
}
