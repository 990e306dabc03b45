/*
 * Tests Alarm checks against the last price of a PriceMath, and that an Alarms set reports a fired
 * alarm only while it is enabled and holds an alarm.
 */
package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlarmsTest {

    @Test
    public void upperAndLowerAlarmsFireOnTheirSideWithinTheTolerance() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        // DIRECTIONS[1] serves the upper alarm at 100 and DIRECTIONS[0] the lower alarm at 1, each
        // with tolerance 1e-9.
        Alarm upper = new Alarm(Alarm.LAST, Alarm.DIRECTIONS[1], 100.0, true, Instrument2.NONE, 1e-9);
        Alarm lower = new Alarm(Alarm.LAST, Alarm.DIRECTIONS[0], 1.0, true, Instrument2.NONE, 1e-9);
        // No last price has been set yet, so the upper alarm does not fire.
        assertFalse(upper.check(pm));
        // A price short of 100 by 1e-12 lies within the 1e-9 tolerance and counts as reaching it.
        pm.setLastPrice(100.0 - 1e-12);
        assertTrue(upper.check(pm));
        assertFalse(lower.check(pm));
        pm.setLastPrice(0.5);
        // 0.5 is below the lower level of 1.
        assertTrue(lower.check(pm));
    }

    @Test
    public void aDisabledSetNeverReportsAFiredAlarm() {
        PriceMath pm = new PriceMath(Instrument2.NONE);
        Alarms alarms = new Alarms(null, "IBM", null, null, pm);
        alarms.setFirstUpper(new Alarm(Alarm.LAST, Alarm.DIRECTIONS[1], 100.0, true, Instrument2.NONE, 0));
        pm.setLastPrice(150.0);
        // A new set is disabled, so a price of 150, above 100, is not reported.
        assertFalse(alarms.check(pm));
        alarms.setEnabled(true);
        assertTrue(alarms.check(pm));
        // clear removes the alarm, so nothing fires even though the set is enabled.
        alarms.clear();
        assertFalse(alarms.check(pm));
    }
}
