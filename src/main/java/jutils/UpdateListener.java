package jutils;

/** Told when its source fires. */
public interface UpdateListener {

    void handleEvent(UpdateEvent event);
}
