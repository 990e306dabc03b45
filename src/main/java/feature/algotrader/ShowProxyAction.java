/*
 * Opens the view's proxy window. On the first click it creates the window with this action and the
 * algo's frame and stores it on the view; later clicks reuse and show the same window.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jalrorio.FrameUtils;

class ShowProxyAction implements ActionListener
{
    final AlgoQuoteView owner;

    ShowProxyAction(AlgoQuoteView owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        if (AlgoQuoteView.getProxy(owner) == null)
        {
            AlgoQuoteView.setProxy(owner, new AlgoProxyView(this, AlgoQuoteView.getAlgo(owner).getFrame(), null));
        }
        FrameUtils.setVisible(AlgoQuoteView.getProxy(owner), true);
    }
}
