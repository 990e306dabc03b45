package feature.algotrader.summary;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.action.TradeAction;

/**
 * The toolbar action of the summary tab that adds a new algo tab to its frame, the same as
 * AlgoSummaryTab.onNewTab.
 */
class CreateTabAction extends TradeAction {

    final AlgoSummaryTab tab;

    CreateTabAction(AlgoSummaryTab tab, String title, HelpTopic help) {
        super(title, help);
        this.tab = tab;
    }

    @Override
    public void perform(ActionEvent event) {
        AlgoSummaryTab.newTabOf(tab);
    }
}
