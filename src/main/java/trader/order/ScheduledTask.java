/*
 * Pairs an OrderTransmitter for one order and handler with a changeable timestamp and a done flag.
 * ScheduledTaskRunner clears the done flag just before running the task.
 */
package trader.order;

import jclient.Order;

class ScheduledTask {
    private final Runnable task;
    private long timestamp;
    private boolean done;

    public Runnable getTask() {
        return this.task;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean getDone() {
        return this.done;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public ScheduledTask(OrderHandler handler, Order order, long timestamp) {
        this.timestamp = timestamp;
        this.task = new OrderTransmitter(this, order, handler);
    }
}
