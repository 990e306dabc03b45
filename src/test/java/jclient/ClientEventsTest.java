/*
 * Checks ClientEvents ordering: each posted task is followed by the registered listeners, so a
 * listener that removes itself during its first run is heard once, between the first and second
 * tasks.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ClientEventsTest {

    @Test
    public void aListenerRunsAfterEachPostedTaskUntilItRemovesItself() throws Exception {
        final ClientEvents events = new ClientEvents(null);
        final List heard = new ArrayList();
        events.getListeners().add(new Runnable() {
            public void run() {
                heard.add("listener");
                events.getListeners().remove(this);
            }
        });
        events.post(new Runnable() {
            public void run() {
                heard.add("first");
            }
        });
        events.post(new Runnable() {
            public void run() {
                heard.add("second");
            }
        });
        // The empty invokeAndWait returns only after the tasks and listener calls queued before it
        // have run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(Arrays.asList(new Object[] { "first", "listener", "second" }), heard);
    }
}
