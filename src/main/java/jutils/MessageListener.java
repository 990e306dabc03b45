package jutils;

/** Told the messages meant for the user. */
public interface MessageListener {

    void onMessage(String event);
}
