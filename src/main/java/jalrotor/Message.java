package jalrotor;

/**
 * Shows a value that a {@link DataListener} received on its dialog; runs on the event thread.
 */
class Message implements Runnable {
    final DataListener parent;
    final double value;

    Message(DataListener parent, double value) {
        this.parent = parent;
        this.value = value;
    }

    public void run() {
        parent.owner.showValue(parent, value);
    }
}
