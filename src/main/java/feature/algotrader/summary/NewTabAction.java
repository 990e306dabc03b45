/*
 * Tab-menu action that adds a new AlgoTab to the frame holding the given summary tab each time it
 * is performed.
 */
package feature.algotrader.summary;

import feature.algotrader.AlgoTab;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class NewTabAction extends TradeAction {

    final AlgoSummaryTab tab;

    NewTabAction(AlgoSummaryTab tab, MenuTag menuTag) {
        super(menuTag);
        this.tab = tab;
    }

    @Override
    public void perform(ActionEvent event) {
        tab.getFrame().addTab(new AlgoTab());
    }
}
