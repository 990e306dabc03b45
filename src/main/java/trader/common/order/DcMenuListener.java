package trader.common.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import feature.combo.arbitrage.MergerArbComboDialog;

/**
 * The DC item of an order quote panel's context menu: it shows the panel's merger arbitrage
 * dialog. The dialog is created on first use, in the frame that holds the panel, and then reused,
 * so a submit only hides it.
 */
class DcMenuListener implements ActionListener
{
    final OrderContextQuotePanel owner;

    DcMenuListener(OrderContextQuotePanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        MergerArbComboDialog dialog = OrderContextQuotePanel.getArbitrage(owner);
        if (dialog == null)
        {
            JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, owner);
            dialog = OrderContextQuotePanel.setArbitrage(owner, new MergerArbComboDialog(frame) {
                @Override
                protected void afterSubmit()
                {
                    setVisible(false);
                }
            });
        }
        dialog.setVisible(true);
    }
}
