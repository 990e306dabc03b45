package jclient;

/**
 * A task that the alarm thread triggers about once a second while it is active, such as an alert
 * icon or a blinking toolbar button. Each tick flips the on-state (isOn), so a trigger can
 * alternate between its two looks. A one-shot trigger stops after its first tick and then
 * completes.
 */
public abstract class Triggerable {

    private volatile boolean active;
    private volatile boolean on;

    /** Does the work of one tick; runs on the event thread. */
    public abstract void trigger();

    /** Runs after the last tick of a trigger that stopped. */
    public void complete() {
    }

    /** Whether the trigger stops after its first tick. */
    public boolean isOneShot() {
        return true;
    }

    /** Lets the alarm thread trigger it from the next tick on. */
    public void start() {
        active = true;
    }

    /** No further ticks. */
    public void stop() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /** The half of the blink cycle of the current tick. */
    public boolean isOn() {
        return on;
    }

    void setOn(boolean on) {
        this.on = on;
    }

    /** The context of the client the trigger works for. */
    public AppContext getClient() {
        return AppContext.getInstance();
    }
}
