/*
 * Checks that HistoricalQuery passes start and cancel on to its QueryHandler. A cancel before any
 * start reaches nothing, a second start while running is ignored, and a cancel after start stops
 * the query.
 */
package solleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HistoricalQueryTest {

    /**
     * Counts each call the query makes to the handler, so the test can assert exact numbers.
     * isActive always reports false.
     */
    static class Recorder implements QueryHandler {
        int starts;
        int cancels;

        public void onStart() {
            starts++;
        }

        public void onCancel() {
            cancels++;
        }

        public boolean isActive() {
            return false;
        }
    }

    @Test
    public void startAndCancelEachReachTheHandlerOnce() {
        Recorder handler = new Recorder();
        HistoricalQuery query = new HistoricalQuery(handler);
        // Cancel before any start must not reach the handler, so cancels stays 0.
        query.cancel();
        assertEquals(0, handler.cancels);
        query.start();
        // A second start while already running must not call onStart again, as the count of 1
        // below checks.
        query.start();
        assertTrue(query.isRunning());
        assertEquals(1, handler.starts);
        query.cancel();
        assertFalse(query.isRunning());
        assertEquals(1, handler.cancels);
    }
}
