package feature.algotrader;

import java.awt.event.ActionEvent;

import jhelp.HelpTopic;
import trader.action.TradeAction;

/**
 * Adds a new algo tab to the owning tab's frame.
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
        owner.onNewTab();
    }
}
