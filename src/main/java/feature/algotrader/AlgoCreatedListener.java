/*
 * Receives the callback for a newly created algo order, wraps that order in a new AlgoTab and asks
 * the content to query the tab's state for the stored frame.
 */
package feature.algotrader;

import jclient.Order;
import jclient.OrderCallback;
import trader.tab.TabFrame;

class AlgoCreatedListener implements OrderCallback
{
    final TabFrame listenerPanel;
    final AlgoContent     content;

    AlgoCreatedListener(final AlgoContent algocontent, final TabFrame frame) {
        content = algocontent;
        listenerPanel = frame;
    }

    public void onOrder(final Order order) {
        final AlgoTab tab = new AlgoTab(content, order);
        content.queryState(listenerPanel, tab);
    }
}
