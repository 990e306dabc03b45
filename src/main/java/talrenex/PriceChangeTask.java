package talrenex;

/**
 * Posted to the event queue when an execution's price changed; tells its listeners there.
 */
class PriceChangeTask implements Runnable
{
    final Execution owner;

    PriceChangeTask(final Execution owner) {
        this.owner = owner;
    }

    public void run() {
        owner.notifyListeners();
    }
}
