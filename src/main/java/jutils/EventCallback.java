package jutils;

/** Told when what it waits for happens. */
public interface EventCallback {

    void onEvent(CallbackEvent event);
}
