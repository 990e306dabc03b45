/*
 * Checks that an empty ActivityFilters accepts any execution, that one holding a filter accepts
 * only what the filter matches, and that a disabled filter no longer counts.
 */
package trader.common.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import talrenex.ExecActivity;
import talrenex.Execution;

public class ActivityFiltersTest {

    /**
     * Shared static filter that matches nothing. Because it is static, its enabled flag is
     * switched back on in the finally block so other tests see it enabled.
     */
    private static final ExecActivity NONE = new ExecActivity() {
        public boolean matches(Execution item) {
            return false;
        }
    };

    @Test
    public void aFilterPicksItsExecutionsUnlessItIsSwitchedOff() {
        assertTrue(new ActivityFilters().accepts(null));
        ActivityFilters filters = new ActivityFilters(NONE);
        assertFalse(filters.accepts(null));
        NONE.setEnabled(false);
        try {
            assertTrue(filters.accepts(null));
        } finally {
            NONE.setEnabled(true);
        }
    }
}
