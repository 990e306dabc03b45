package jutils.thread;

/** Processes the messages a QueueWorker takes from its queue. */
public interface MessageHandler {

    void handleMessage(Object message);
}
