/*
 * Shows the view's AlgoMergerArbDialog. On the first click it creates the dialog with the algo's
 * frame and stores it on the view, so later clicks reuse it.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowWindowAction implements ActionListener
{
    final AlgoQuoteView owner;

    ShowWindowAction(AlgoQuoteView view)
    {
        owner = view;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        if (AlgoQuoteView.getArbitrage(owner) == null)
        {
            AlgoQuoteView.setArbitrage(owner, new AlgoMergerArbDialog(this, AlgoQuoteView.getAlgo(owner).getFrame()));
        }
        AlgoQuoteView.getArbitrage(owner).setVisible(true);
    }
}
