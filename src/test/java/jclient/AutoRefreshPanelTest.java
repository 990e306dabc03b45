/*
 * Checks that the refresh check runs the panel's target only after the panel's first component,
 * its checkbox, is selected.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;

import org.junit.Test;

public class AutoRefreshPanelTest {

    @Test
    public void theTargetIsRefreshedOnlyWhileTheAutoRefreshIsOn() {
        final AtomicInteger reloads = new AtomicInteger();
        AutoRefreshPanel panel = new AutoRefreshPanel(new RefreshTarget(new Runnable() {
            public void run() {
                reloads.incrementAndGet();
            }
        }));
        RefreshCheckTask check = new RefreshCheckTask(panel);
        // While the checkbox is unselected, running the check leaves the count at 0.
        check.run();
        assertEquals(0, reloads.get());

        ((JCheckBox) panel.getComponent(0)).setSelected(true);
        check.run();
        assertEquals(1, reloads.get());
    }
}
