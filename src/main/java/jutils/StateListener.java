package jutils;

/** Told when the state of its source changes. */
public interface StateListener {

    void onEvent(StateEvent event);
}
