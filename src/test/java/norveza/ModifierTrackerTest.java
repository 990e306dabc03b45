/*
 * Checks that a tracker builds its modifier mask from the key codes of pressed and released keys.
 * Non-modifier keys leave the mask unchanged.
 */
package norveza;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class ModifierTrackerTest {

    /**
     * The event's own modifier flags are 0, so the tracker must work from the key code alone.
     */
    private static KeyEvent key(JLabel source, int code) {
        return new KeyEvent(source, KeyEvent.KEY_PRESSED, 0L, 0, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void theMaskFollowsTheModifierKeysHeld() {
        JLabel view = new JLabel();
        ModifierTracker tracker = new ModifierTracker(view);
        tracker.modifierPressed(key(view, KeyEvent.VK_SHIFT));
        tracker.modifierPressed(key(view, KeyEvent.VK_ALT));
        tracker.modifierPressed(key(view, KeyEvent.VK_A));
        // Shift plus Alt gives 9 while A adds nothing.
        assertEquals(9, tracker.getModifiers());
        tracker.modifierReleased(key(view, KeyEvent.VK_SHIFT));
        // Releasing Shift leaves 8, so Shift counts 1 and Alt 8; Ctrl then adds 2, giving 10.
        assertEquals(8, tracker.getModifiers());
        tracker.modifierPressed(key(view, KeyEvent.VK_CONTROL));
        assertEquals(10, tracker.getModifiers());
    }
}
