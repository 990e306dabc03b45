package talrenex;

/**
 * Posted to the event queue when an execution's values changed; tells its listeners there.
 */
class RecordChangeTask implements Runnable
{
    final Execution owner;

    RecordChangeTask(final Execution owner) {
        this.owner = owner;
    }

    public void run() {
        owner.notifyListeners();
    }
}
