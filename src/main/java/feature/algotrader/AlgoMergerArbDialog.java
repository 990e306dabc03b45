package feature.algotrader;

import javax.swing.JFrame;

import feature.combo.arbitrage.MergerArbComboDialog;

/**
 * The merger arbitrage dialog of an algo quote view. It is created once and shown again on later
 * clicks (see ShowWindowAction), so a submit only hides it.
 */
class AlgoMergerArbDialog extends MergerArbComboDialog
{
    final ShowWindowAction action;

    AlgoMergerArbDialog(ShowWindowAction action, JFrame frame)
    {
        super(frame);
        this.action = action;
    }

    @Override
    protected void afterSubmit()
    {
        setVisible(false);
    }
}
