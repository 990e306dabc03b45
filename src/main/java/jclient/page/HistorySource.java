/*
 * History provider for a history page that returns the parent order's history when the page's
 * order data has a parent, and the order's own history otherwise.
 */
package jclient.page;

import talrenex.history.History;
import talrenex.history.HistoryProvider;

class HistorySource implements HistoryProvider
{
    final HistoryPage owner;

    HistorySource(HistoryPage o)
    {
        owner = o;
    }

    public History getHistory()
    {
        // For a child order the parent's history is used; for a top-level order, whose getParent
        // is null, its own history is returned.
        return (HistoryPage.getOrderData(owner).getParent() != null) ? (History) HistoryPage.getOrderData(owner).getParent().getHistoryData() : (History) HistoryPage.getOrderData(owner).getHistoryData();
    }
}
