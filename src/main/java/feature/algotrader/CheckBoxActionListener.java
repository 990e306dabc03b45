/*
 * On each checkbox action, if the edited content has a contract, re-runs onInstrument with it and
 * copies the outside-RTH box state into both the order options and the condition options of the
 * algo settings.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener implements ActionListener
{

    final AlgoEditPanel panel;

    CheckBoxActionListener(AlgoEditPanel algoeditpanel)
    {
        panel = algoeditpanel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // With no contract nothing is re-run or copied.
        if (panel.getContent().getContract() == null)
            return;
        panel.onInstrument(panel.getContent().getContract());
        AlgoEditPanel.getAlgo(panel).getSettings().getOrderOptions().setOutsideRth(AlgoEditPanel.getOutsideRthBox(panel).isSelected());
        AlgoEditPanel.getAlgo(panel).getSettings().getConditionOptions().setAllowOutsideRth(AlgoEditPanel.getOutsideRthBox(panel).isSelected());
    }
}
