package jalrorio;

/**
 * Runs after the exchange of a combo window changed and its panel was laid out again: the window
 * takes the size its contents need.
 */
class ComboWindowPackTask implements Runnable {
    final ComboChangeListener listener;

    ComboWindowPackTask(ComboChangeListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.owner.pack();
    }
}
