package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RetryTimerTest {

    @Test
    public void loginsInQuickSuccessionAreSpacedOut() {
        RetryTimer timer = new RetryTimer(5000);
        assertEquals(0, timer.getNextDelay());
        int second = timer.getNextDelay();
        int third = timer.getNextDelay();
        // Each further call waits one more timeout after the previous one.
        assertTrue(second > 4900 && second <= 5000);
        assertTrue(third > 9900 && third <= 10000);
    }
}
