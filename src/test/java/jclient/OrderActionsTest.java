/*
 * Checks how OrderActions enables its actions from the state passed to update. With a selected
 * order under these flags, the changing and sending actions are off but details stay on. With no
 * selection only history is on, and running it opens a window.
 */
package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import trader.common.hotkey.HotkeyHandler;

public class OrderActionsTest {

    @Test
    public void aReadOnlyPageNeitherChangesNorSendsTheSelectedOrder() {
        OrderActions actions = new OrderActions(HotkeyHandler.defaultHandler);
        // The test name ties these flags to a read-only page. Details stays on because it changes
        // nothing.
        actions.update(new Order(), true, false, true);
        assertFalse(actions.getSendAction().isEnabled());
        assertFalse(actions.getEditAction().isEnabled());
        assertFalse(actions.getAmendAction().isEnabled());
        assertFalse(actions.getReverseAction().isEnabled());
        assertFalse(actions.getAttachBracketAction().isEnabled());
        assertTrue(actions.getDetailsAction().isEnabled());
    }

    @Test
    public void withoutASelectionNothingButTheHistoryCanBeOpened() {
        OrderActions actions = new OrderActions(HotkeyHandler.defaultHandler);
        // With a null order the per-order actions are off, while history stays on.
        actions.update(null, false, false, true);
        assertFalse(actions.getCancelAction().isEnabled());
        assertFalse(actions.getTradeAction().isEnabled());
        assertFalse(actions.getCloseAction().isEnabled());
        assertTrue(actions.getHistoryAction().isEnabled());
    }

    /** Without a selection History opens the audit trail viewer of the days (headless, its window throws). */
    @Test(expected = java.awt.HeadlessException.class)
    public void historyWithoutASelectionOpensTheAuditTrail() {
        OrderActions actions = new OrderActions(HotkeyHandler.defaultHandler);
        actions.update(null, false, false, true);
        // The action accepts a null event. In a headless run, opening the viewer window throws the
        // expected exception.
        actions.getHistoryAction().actionPerformed(null);
    }
}
