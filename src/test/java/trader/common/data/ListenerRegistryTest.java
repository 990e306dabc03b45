/*
 * Checks that listeners are kept per key, that a listener added twice under one key is still
 * called only once per fire, and that fireAll reaches the listeners of every key.
 */
package trader.common.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import trader.account.ValueListener;

public class ListenerRegistryTest {

    static class Counter implements ValueListener {
        int calls;

        public void valueChanged() {
            calls++;
        }
    }

    @Test
    public void fireReachesTheListenersOfOneKeyOnce() {
        ListenerRegistry registry = new ListenerRegistry();
        Counter groups = new Counter();
        Counter profiles = new Counter();
        registry.addListener("groups", groups);
        // Second add of the same listener. The count of 1 after the next fire shows the duplicate
        // is not called twice.
        registry.addListener("groups", groups);
        registry.addListener("profiles", profiles);

        registry.fire("groups");
        assertEquals(1, groups.calls);
        assertEquals(0, profiles.calls);

        registry.fireAll();
        assertEquals(2, groups.calls);
        assertEquals(1, profiles.calls);

        registry.removeListener("groups", groups);
        registry.fire("groups");
        // A key with no listeners is expected to be ignored without error. groups stays at 2
        // because it was removed just before.
        registry.fire("aliases");
        assertEquals(2, groups.calls);
    }
}
