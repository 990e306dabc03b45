/*
 * Order listener that records the completed-event types of orders the owning event page accepts.
 * Each accepted order's type goes into the page's event types, and also into its reported types
 * when the order is completed or the history filters call it reportable.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jclient.Order;

import talrenex.history.HistoryFilters;
import talrenex.history.OrderListener;

class CompletedEventHandler implements OrderListener
{
    final EventPage owner;

    CompletedEventHandler(EventPage o)
    {
        owner = o;
    }

    @Override
    public void onEventCompleted(Order order)
    {
        // Orders with no completed-event type are skipped entirely, but the history view
        // registration below still runs.
        CompletedEventType cet = order.getAttributes().getCompletedEventType();
        if (cet != null)
        {
            if (owner.accepts(order))
            {
                EventPage.getEventTypes(owner).add(cet);

                if (order.isCompleted())
                {
                    EventPage.getReportedTypes(owner).add(cet);
                }
                else
                {
                    if (HistoryFilters.isReportable(order))
                    {
                        EventPage.getReportedTypes(owner).add(cet);
                    }
                }
            }
        }
        // Runs on every notification, whether or not the type was recorded, so the view is
        // registered again each time.
        EventPage.getApp().getFeatures().getHistoryManager().register(owner.historyView);
    }
}
