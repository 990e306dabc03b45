/*
 * Checks that the activity log adds a line for each NEW event, folds a CHANGED event into the
 * existing line of that order, and empties on clear.
 */
package trader.common.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jclient.Order;

import trader.common.activity.ActivityListener;

public class ActivityLogTest {

    @Test
    public void aNewOrderGetsALineAndAChangeShowsOnItsLine() {
        ActivityLog log = new ActivityLog();
        Order first = new Order();
        Order second = new Order();

        log.add(first, ActivityListener.NEW);
        log.add(first, ActivityListener.CHANGED);
        assertEquals(1, log.getRowCount());

        // second has no line yet, so its change is expected to get a line of its own. The second
        // NEW for first adds a line too, giving rows first, second, first.
        log.add(second, ActivityListener.CHANGED);
        log.add(first, ActivityListener.NEW);
        assertEquals(3, log.getRowCount());
        assertEquals(second, log.getItem(1, null).getOrder());
        assertEquals(first, log.getItem(2, null).getOrder());

        log.clear();
        assertEquals(0, log.getRowCount());
    }
}
