package optionmodel.order;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the one background thread of a {@link DeltaHedger}: a daemon, so it never keeps the
 * client from exiting.
 */
class Allocatable implements ThreadFactory {

    final DeltaHedger hedger;

    Allocatable(DeltaHedger hedger) {
        this.hedger = hedger;
    }

    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "DeltaHedger");
        thread.setDaemon(true);
        return thread;
    }
}
