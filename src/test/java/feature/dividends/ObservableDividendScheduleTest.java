/*
 * Checks that DividendList orders dividends by ex-date and puts an unreadable date last. It checks
 * that setDividends tells each listener, passing the schedule itself, and records the update time.
 * It also checks that computeBasisPoints adds up the amounts whose ex-date falls after the trade
 * day and no later than expiry.
 */
package feature.dividends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.GregorianCalendar;

import org.junit.Test;

public class ObservableDividendScheduleTest {

    private static Dividend dividend(String date, double amount) {
        return new Dividend(new DividendData(date, "Q", amount, null));
    }

    @Test
    public void dividendsAfterTheTradeDayUpToExpiryCount() {
        DividendList list = new DividendList();
        // The dividends are added out of date order, yet they read back starting with 20270110,
        // with "bad" at index 3.
        list.add(dividend("20270315", 0.5));
        list.add(dividend("20270110", 0.25));
        list.add(dividend("20270601", 1.0));
        list.add(dividend("bad", 9.0));
        assertEquals("20270110", list.get(0).getData().getExDate());
        assertEquals("bad", list.get(3).getData().getExDate());

        final DividendSchedule[] told = new DividendSchedule[1];
        ObservableDividendSchedule schedule = new ObservableDividendSchedule();
        schedule.addScheduleListener(new DividendScheduleListener() {
            public void scheduleChanged(DividendSchedule changed) {
                told[0] = changed;
            }
        });
        schedule.setDividends(list, 42L);
        assertSame(schedule, told[0]);
        assertEquals(42L, schedule.getLastUpdate());

        // trade day itself is excluded, expiry day included
        double total = schedule.computeBasisPoints(new GregorianCalendar(2027, 0, 10), new GregorianCalendar(2027, 5, 1));
        assertEquals(1.5, total, 1e-9);
    }
}
