package feature.algotrader;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.TradeAction;

/**
 * Opens the summary of the algos, or selects it (AlgoTab.openSummary in the owning tab's frame).
 */
class StartAlgoAction extends TradeAction
{
    final AlgoTab owner;

    StartAlgoAction(final AlgoTab algotab, final String s, final HelpTopic help) {
        super(s, help);
        owner = algotab;
    }

    @Override
    public void perform(final ActionEvent actionevent) {
        owner.onShowSummary();
    }
}
