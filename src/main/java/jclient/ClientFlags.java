package jclient;

/**
 * Runs on the event thread after an alert was raised: the listener's triggerable shows the state
 * of its own alert again.
 */
class ClientFlags implements Runnable {
    final AlertListener listener;

    ClientFlags(AlertListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.triggerable.trigger();
    }
}
