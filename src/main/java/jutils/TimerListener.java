package jutils;

/** Told when a DelayTimer goes off. */
public interface TimerListener {

    void onTimeout(DelayTimer event);
}
