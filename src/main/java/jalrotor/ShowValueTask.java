package jalrotor;

/**
 * Shows a value that a {@link DataListener} received on its dialog; runs on the event thread.
 */
class ShowValueTask implements Runnable {
    final DataListener parent;
    final double value;

    ShowValueTask(DataListener parent, double value) {
        this.parent = parent;
        this.value = value;
    }

    public void run() {
        parent.owner.showValue(parent, value);
    }
}
