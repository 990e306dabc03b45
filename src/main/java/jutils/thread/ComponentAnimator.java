package jutils.thread;

import javax.swing.JComponent;

/**
 * Animates a component: animate is called on the event thread with the time going from 0 to
 * 1 in the given number of steps, one step per interval; the last call gets 1.
 */
public abstract class ComponentAnimator {

    private final JComponent target;
    private final int steps;
    private final ScheduledTask timer;
    private int step;

    public ComponentAnimator(JComponent target, int steps, int interval) {
        this.target = target;
        this.steps = Math.max(1, steps);
        this.timer = new ScheduledTask(interval, new Runnable() {
            public void run() {
                tick();
            }
        }, true);
    }

    public JComponent getTarget() {
        return target;
    }

    /** Paints the state at the given time, 0 to 1. */
    protected abstract void animate(double time);

    /** Starts from the beginning. */
    public void start() {
        step = 0;
        animate(0);
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    void tick() {
        step++;
        if (step >= steps) {
            timer.stop();
            animate(1.0);
        } else {
            animate((double) step / steps);
        }
    }
}
