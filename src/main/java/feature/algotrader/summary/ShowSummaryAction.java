package feature.algotrader.summary;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;

import trader.action.TradeAction;

/**
 * The toolbar action of the summary tab that shows the summary, the same as
 * AlgoSummaryTab.onShowSummary.
 */
class ShowSummaryAction extends TradeAction {

    final AlgoSummaryTab tab;

    ShowSummaryAction(AlgoSummaryTab tab, String title, HelpTopic help) {
        super(title, help);
        this.tab = tab;
    }

    @Override
    public void perform(ActionEvent event) {
        AlgoSummaryTab.showSummaryOf(tab);
    }
}
