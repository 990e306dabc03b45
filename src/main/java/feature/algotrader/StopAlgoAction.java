package feature.algotrader;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.TradeAction;

/**
 * Stops the owning tab's algo through AlgoTab.stopAlgo.
 */
class StopAlgoAction extends TradeAction
{
    final AlgoTab owner;

    StopAlgoAction(final AlgoTab algotab, final String s, final HelpTopic help) {
        super(s, help);
        owner = algotab;
    }

    @Override
    public void perform(final ActionEvent actionevent) {
        owner.stopAlgo();
    }
}
