/*
 * Checks that DeferredTaskQueue runs its tasks in the order they were added, that a task which
 * throws does not stop the later ones, and that runAll leaves the queue empty.
 */
package feature.welcome;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class DeferredTaskQueueTest {

    @Test
    public void tasksRunInOrderAndAFailureDoesNotStopTheRest() throws Exception {
        final List<String> ran = new ArrayList<String>();
        DeferredTaskQueue queue = new DeferredTaskQueue();
        queue.add(new DeferredTask() {
            public void execute() {
                ran.add("first");
            }
        });
        // This task throws, yet the third task must still run.
        queue.add(new DeferredTask() {
            public void execute() {
                throw new IllegalStateException("fails");
            }
        });
        queue.add(new DeferredTask() {
            public void execute() {
                ran.add("third");
            }
        });
        queue.runAll();
        // runAll empties the queue: a second run adds nothing
        queue.runAll();
        // An empty invokeAndWait returns only after the events already queued on the Swing event
        // thread have run, so the check below sees any work that runAll put there.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // There are exactly two entries: the failing task adds nothing, and the second runAll
        // repeats nothing.
        assertEquals(Arrays.asList("first", "third"), ran);
    }
}
