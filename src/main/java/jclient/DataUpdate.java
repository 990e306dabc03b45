package jclient;

/**
 * One change handed to a Receiver: what changed and where it came from.
 */
public interface DataUpdate {

    /** The object whose data changed. */
    Object getSource();
}
