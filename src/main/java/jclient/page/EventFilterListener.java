/*
 * Filter listener for a history page that refreshes the page and keeps its day filter in step with
 * whether the date selector is enabled.
 */
package jclient.page;

import veldaren.enumfilter.FilterListener;

import jutils.Clock;

class EventFilterListener implements FilterListener
{
    final HistoryPage owner;

    EventFilterListener(HistoryPage owner)
    {
        this.owner = owner;
    }

    public void onFilterChanged()
    {
        owner.refresh();
        boolean showCalendar = owner.selector.isEnabled();
        // When the day filter's state already matches the selector, a new history request is
        // submitted; otherwise the filter is switched to match at the current time and no request
        // is sent from here.
        if (owner.dayFilter.isActive() == showCalendar)
        {
            EventPage.getRequestQueue().submit(HistoryPage.getRequest(owner));
            return;
        }
        owner.dayFilter.setActive(Clock.now(), showCalendar);
    }
}
