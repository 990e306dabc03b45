/*
 * Drains due groups of tasks from the OrderScheduler's map, whose keys are times in units of 10
 * ms. A group is due when its key compares at or before the current time. Due groups are removed
 * under the map's lock, and their tasks are then run one by one outside it. The loop repeats until
 * a pass finds nothing due; at that point, if any groups are still pending, it schedules the
 * scheduler's runner on its timer again.
 */
package trader.order;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class ScheduledTaskRunner implements Runnable {
    final OrderScheduler scheduler;

    private ScheduledTaskRunner(OrderScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void run() {
        while (true) {
            // Dividing by 10 puts the time in the same 10 ms units as the keys; for example, 12345
            // ms becomes 1234.
            long now = System.currentTimeMillis() / 10L;
            List dueGroups = new LinkedList();
            int pending;
            // Only the removal of due groups happens under the lock, so the lock is not held while
            // order handlers run.
            synchronized (OrderScheduler.tasksOf(this.scheduler)) {
                Iterator keys = OrderScheduler.tasksOf(this.scheduler).keySet().iterator();

                while (keys.hasNext()) {
                    Long key = (Long) keys.next();
                    int comparison = OrderScheduler.comparator().compare(key, now);
                    if (OrderManager.guard != 0) {
                        break;
                    }

                    if (comparison <= 0) {
                        dueGroups.add(OrderScheduler.tasksOf(this.scheduler).get(key));
                        keys.remove();
                        // Scanning stops after a key equal to now. Keys that come later in
                        // iteration order wait for a later pass.
                        if (comparison == 0) {
                            break;
                        }
                    }
                }

                // The remaining count is read under the same lock and decides whether to re-arm
                // after an empty pass.
                pending = OrderScheduler.tasksOf(this.scheduler).size();
            }

            if (!dueGroups.isEmpty()) {
                Iterator groups = dueGroups.iterator();

                while (groups.hasNext()) {
                    List group = (List) groups.next();
                    Iterator tasks = group.iterator();

                    while (tasks.hasNext()) {
                        ScheduledTask task = (ScheduledTask) tasks.next();
                        task.setDone(false);
                        task.getTask().run();
                        if (OrderManager.guard != 0) {
                            break;
                        }
                    }

                    if (OrderManager.guard != 0) {
                        break;
                    }
                }
            }

            if (dueGroups.isEmpty()) {
                // nothing was due any more: re-arm the scheduler while tasks remain
                if (pending > 0) {
                    OrderScheduler.timerOf(this.scheduler).schedule(OrderScheduler.runnerOf(this.scheduler));
                }
                return;
            }
        }
    }

    ScheduledTaskRunner(OrderScheduler scheduler, LongComparator marker) {
        this(scheduler);
    }
}
