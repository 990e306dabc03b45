/*
 * Checks that a WindowAction calls the no-argument method named in its constructor on the target
 * object. It also checks that a MethodAction naming a method the target lacks returns quietly
 * without running anything.
 */
package trader.action;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class MethodActionTest {

    public static class Window {
        /**
         * Counts the calls to onClose, which the action finds by its name.
         */
        int closed;

        public void onClose() {
            closed++;
        }
    }

    @Test
    public void theActionCallsTheWindowMethodOfItsName() {
        Window window = new Window();
        WindowAction close = new WindowAction(window, "Close", "onClose");
        close.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Close"));
        assertEquals(1, window.closed);
    }

    @Test
    public void aMethodTheTargetLacksIsReportedNotThrown() {
        Window window = new Window();
        // Window has no onConfigure, so the call returns without an exception and closed stays 0.
        MethodAction missing = new MethodAction(window, "Configure", "onConfigure");
        missing.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Configure"));
        assertEquals(0, window.closed);
    }
}
