/*
 * Runs a trigger registry holding one one-shot and one repeating trigger through two updates.
 * After the first tick the one-shot must be inactive and gone while the repeating one is on and
 * stays. Once stopped, the repeating one also leaves, and that update returns false.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TriggerRegistryTest {

    /**
     * Minimal trigger: it takes its one-shot flag at construction and does nothing when triggered.
     */
    private static class Blink extends Triggerable {
        private final boolean oneShot;

        Blink(boolean oneShot) {
            this.oneShot = oneShot;
        }

        public void trigger() {
        }

        public boolean isOneShot() {
            return oneShot;
        }
    }

    @Test
    public void oneShotTriggersLeaveAfterTheirTickAndRepeatingOnesStay() {
        TriggerRegistry registry = new TriggerRegistry(null);
        Blink once = new Blink(true);
        Blink repeating = new Blink(false);
        registry.add(once);
        registry.add(repeating);
        assertTrue(registry.update(true));
        assertTrue(repeating.isOn());
        assertFalse(once.isActive());
        assertEquals(1, registry.size());
        repeating.stop();
        // With the only remaining trigger stopped, this update removes it and reports false.
        assertFalse(registry.update(false));
        assertEquals(0, registry.size());
    }
}
