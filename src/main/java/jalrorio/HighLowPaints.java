package jalrorio;

/**
 * Runs after the exchange of a combo window changed and its panel was laid out again: the window
 * takes the size its contents need.
 */
class HighLowPaints implements Runnable {
    final ComboChangeListener listener;

    HighLowPaints(ComboChangeListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.owner.pack();
    }
}
