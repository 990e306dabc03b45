package jalrorio.dn;

/**
 * Keeps a panel from reacting to changes it makes itself: while suspended, the guard reports
 * disabled, and suspensions nest.
 */
public class ActivationGuard {
    private int suspended;

    public synchronized boolean isEnabled() {
        return suspended == 0;
    }

    public synchronized void suspend() {
        suspended++;
    }

    /** Ends one suspension; extra calls do nothing. */
    public synchronized void resume() {
        if (suspended > 0) {
            suspended--;
        }
    }
}
