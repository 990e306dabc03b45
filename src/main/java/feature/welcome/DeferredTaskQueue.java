package feature.welcome;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * <code>
 * DeferredTaskQueue is used to execute tasks in FIFO order upon request
 *  on event dispatching thread.
 * </code>
 */
public class DeferredTaskQueue {

	private final List tasks = new ArrayList(3);

	public void add(DeferredTask worker) {
		tasks.add(worker);
	}

	public void runAll() {
		// Snapshot and clear first, so tasks added while runners execute wait for the next runAll.
		DeferredTask[] workers = (DeferredTask[]) (tasks).toArray(new DeferredTask[tasks.size()]);
		tasks.clear();
		for (int i = 0; i < workers.length; i++) {
			DeferredTask worker = workers[i];
            // Each task gets its own invokeLater, so tasks run in the order they were added.
            SwingUtilities.invokeLater(new DeferredTaskRunner(this, worker));
            if(disabled)
            	break;
		}
	}
	public static boolean disabled;
}
