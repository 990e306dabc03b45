package trader.order;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jclient.Order;

/**
 * Hands orders to their handler at a given time. Tasks are grouped by their time in hundredths
 * of a second; a runner on the event thread takes out and runs the groups that are due, and
 * looks again a tick later while tasks remain.
 */
public class OrderScheduler {
    /** How long the runner waits before it looks for due tasks again, in milliseconds. */
    static final int TICK = 10;

    private static final Comparator COMPARATOR = new LongComparator();

    private final Map tasks = new TreeMap(COMPARATOR);
    private final Tick timer = new Tick();
    private final Runnable runner = new ScheduledTaskRunner(this, (LongComparator) null);

    /**
     * Hands the order to the handler once the time, in milliseconds, has come; a time already
     * past is due at the next look.
     */
    public void schedule(Order order, OrderHandler handler, long time) {
        Long key = Long.valueOf(time / 10L);
        synchronized (tasks) {
            List group = (List) tasks.get(key);
            if (group == null) {
                group = new ArrayList();
                tasks.put(key, group);
            }
            group.add(new ScheduledTask(handler, order, time));
        }
        timer.schedule(runner);
    }

    /** The number of times for which tasks wait. */
    public int size() {
        synchronized (tasks) {
            return tasks.size();
        }
    }

    static Map tasksOf(OrderScheduler scheduler) {
        return scheduler.tasks;
    }

    static Comparator comparator() {
        return COMPARATOR;
    }

    static Tick timerOf(OrderScheduler scheduler) {
        return scheduler.timer;
    }

    static Runnable runnerOf(OrderScheduler scheduler) {
        return scheduler.runner;
    }

    /** Runs a task on the event thread one tick later. */
    static class Tick {
        void schedule(Runnable task) {
            jutils.thread.ScheduledTask.schedule(TICK, task);
        }
    }
}
