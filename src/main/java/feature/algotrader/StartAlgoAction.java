package feature.algotrader;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.TradeAction;

/**
 * Starts the owning tab's algo through AlgoTab.startAlgo.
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
        owner.startAlgo();
    }
}
