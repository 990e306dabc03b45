/*
 * Toolbar action bound to the menu tag it is given. A click is forwarded to the owning panel's
 * onScaleTrader, which runs the SCALE combo action for the selected instrument.
 */
package feature.combo.arbitrage;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class ScaleTraderButtonAction extends TradeAction {
    final MergerArbComboPanel panel;

    ScaleTraderButtonAction(MergerArbComboPanel mergerArbComboPanel, MenuTag menuTag) {
        super(menuTag);
        this.panel = mergerArbComboPanel;
    }

    @Override // trader.action.TradeAction
    public void actionPerformed(ActionEvent actionEvent) {
        this.panel.onScaleTrader();
    }
}
