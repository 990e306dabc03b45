package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The wait-for-fill box changed: catch-up is offered only with wait-for-fill, so its box is
 * enabled, or cleared and disabled, to match.
 */
class ResetActionListener implements ActionListener
{

    final AlgoEditPanel panel;

    ResetActionListener(AlgoEditPanel algoeditpanel)
    {
        panel = algoeditpanel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        panel.updateCatchUp();
    }
}
