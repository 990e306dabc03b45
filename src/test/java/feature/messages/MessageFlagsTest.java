/*
 * Exercises the message classes. A switched-off question answers with its kept selection, route
 * masks need all their bits, MessageRouter reaches registered handlers only, Messages hides a
 * remembered dialog unless always shown, and MoveData steps its drop modes round.
 */
package feature.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MessageFlagsTest {

    @Test
    public void switchedOffQuestionGivesTheKeptAnswerWithoutAsking() {
        MessageFlags flag = new MessageFlags("Test_question");
        flag.setEnabled(false);
        flag.setSelected(false);
        assertTrue(flag.isDisabled());
        // Switched off and not selected, both confirm forms answer false at once.
        assertFalse(flag.confirm());
        assertFalse(flag.confirm(new String[] { "x" }));
        flag.setSelected(true);
        // Selecting the flag flips the kept answer to true; showChoice asks nothing and gives
        // null.
        assertTrue(flag.confirmWith(null, new String[] { "x" }));
        assertTrue(flag.isSet());
        assertNull(flag.showChoice(new String[] { "a" }, "text"));
        assertFalse(flag.isPending());
    }

    @Test
    public void routeFlagsMatchOnlyWhenEveryMaskBitIsSet() {
        // Mask 0x5 holds bits 0 and 2: 0x7 has both, so it matches, while 0x4 lacks bit 0 and
        // fails.
        MessageFlags flags = new MessageFlags("Test_mask", 0x5);
        assertTrue(flags.matches(0x7));
        assertFalse(flags.matches(0x4));
        // ROUTE_FLAGS needs bit 0, which 0x1 has and 0x2 lacks.
        assertTrue(MessageFlags.ROUTE_FLAGS.matches(0x1));
        assertFalse(MessageFlags.ROUTE_FLAGS.matches(0x2));
    }

    @Test
    public void sentMessagesReachOnlyRegisteredHandlers() {
        final List received = new ArrayList();
        MessageHandler handler = new MessageHandler() {
            public void handleMessage(MessageFlags message, Object data) {
                received.add(data);
            }
        };
        MessageRouter.INSTANCE.register(handler);
        // An object that is not a MessageHandler may be registered, but it is not counted; send
        // returns 1 for the single real handler.
        MessageRouter.INSTANCE.register("not a handler");
        try {
            assertEquals(1, MessageFlags.TICKER_DROP.send("ticker"));
            assertEquals(1, received.size());
            // The handler receives the very object sent, not a copy.
            assertSame("ticker", received.get(0));
        } finally {
            MessageRouter.INSTANCE.unregister(handler);
            MessageRouter.INSTANCE.unregister("not a handler");
        }
        // Once unregistered, the handler no longer receives messages, and send reports 0
        // receivers.
        assertEquals(0, MessageFlags.TICKER_DROP.send("again"));
    }

    @Test
    public void rememberedMessageIsNotShownUnlessAlwaysShown() {
        Messages remembered = new Messages("Test_close", false);
        // Hidden by a remembered choice, the dialog stays hidden unless built with true for always
        // shown.
        remembered.setShow(false);
        assertFalse(remembered.shouldShow());
        Messages always = new Messages("Test_close", true);
        always.setShow(false);
        assertTrue(always.shouldShow());
        // Between dialogOpened and dialogClosed the message counts as pending.
        always.dialogOpened();
        assertTrue(always.isPending());
        always.dialogClosed();
        assertFalse(always.isPending());
    }

    @Test
    public void dropModesStepRoundUnlessBlocked() {
        // Built with 4 and 3, the mode starts at 1, steps to 2 and then wraps round to 0.
        MoveData move = new MoveData(4, 3) {
            public boolean handle(Object data) {
                return data != null;
            }
        };
        assertEquals(1, move.currentMode());
        assertEquals(2, move.nextMode());
        assertEquals(0, move.nextMode());
        // While blocked, nextMode leaves the mode where it is, here 0.
        move.setBlocked(true);
        assertEquals(0, move.nextMode());
        assertFalse(move.hasExistingChart());
    }
}
