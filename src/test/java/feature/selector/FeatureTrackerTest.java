/*
 * Checks that FeatureTracker fills a popup only once until the MenuHelper is released, counting
 * the cleanup tasks it registers.
 */
package feature.selector;

import static org.junit.Assert.assertEquals;

import javax.swing.JPopupMenu;

import org.junit.Test;

public class FeatureTrackerTest {

    /** Counts the cleanup tasks that the menu builder hands to the owner's helper. */
    private static class CountingHelper extends MenuHelper {
        int cleanups;

        /**
         * Counts, then passes the task on, so release still has it to run.
         */
        public synchronized void registerCleanup(Runnable task) {
            cleanups++;
            super.registerCleanup(task);
        }
    }

    @Test
    public void attachFillsAPopupOnceUntilTheHelperReleasesIt() {
        FeatureTracker tracker = new FeatureTracker();
        JPopupMenu popup = new JPopupMenu();
        CountingHelper helper = new CountingHelper();

        tracker.attach(popup, helper);
        // The popup is already filled, so no new cleanup is registered.
        tracker.attach(popup, helper);
        assertEquals(1, helper.cleanups);

        // Release lets the next attach fill the popup again, giving a second cleanup.
        helper.release();
        tracker.attach(popup, helper);
        assertEquals(2, helper.cleanups);
    }
}
