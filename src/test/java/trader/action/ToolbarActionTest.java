/*
 * Checks how a TradeAction routes actionPerformed to whichever hook a subclass overrides, either
 * perform or the method named a. It also checks how the enabled and available states carry over to
 * the action's menu item. Each action class counts its runs, so a test can see whether its hook
 * was reached.
 */
package trader.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.junit.Test;

public class ToolbarActionTest {

    /** Each subclass of the client overrides one hook of the chain under its own name. */
    static class PerformAction extends TradeAction {
        int runs;

        PerformAction() {
            super("Perform");
        }

        public void perform(ActionEvent e) {
            runs++;
        }
    }

    static class LastHookAction extends TradeAction {
        int runs;

        LastHookAction() {
            super("Last");
        }

        /**
         * Overrides only the hook named a and inherits perform unchanged; one click still reaches
         * this method once.
         */
        public void a(ActionEvent e) {
            runs++;
        }
    }

    private static ActionEvent click(Object source) {
        return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "click");
    }

    @Test
    public void aClickReachesTheHookThatTheActionOverrides() {
        PerformAction perform = new PerformAction();
        LastHookAction last = new LastHookAction();
        perform.actionPerformed(click(this));
        last.actionPerformed(click(this));
        assertEquals(1, perform.runs);
        assertEquals(1, last.runs);
    }

    @Test
    public void aDisabledActionDoesNotRunAndItsItemsFollowIt() {
        PerformAction action = new PerformAction();
        // The item is fetched before any state change, so the assertions show it following later
        // changes to the action.
        JMenuItem item = action.getMenuItem();
        action.setEnabled(false);
        action.actionPerformed(click(this));
        assertEquals(0, action.runs);
        assertFalse(item.isEnabled());
        // setAvailable(true) also enables the action, and setAvailable(false) both hides the item
        // and disables the action.
        action.setAvailable(true);
        assertTrue(action.isEnabled());
        action.setAvailable(false);
        assertFalse(item.isVisible());
        assertFalse(action.isEnabled());
    }
}
