package optionmodel.order;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the one background thread of a {@link DeltaHedger}: a daemon, so it never keeps the
 * client from exiting.
 */
class HedgerThreadFactory implements ThreadFactory {

    final DeltaHedger hedger;

    HedgerThreadFactory(DeltaHedger hedger) {
        this.hedger = hedger;
    }

    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "DeltaHedger");
        thread.setDaemon(true);
        return thread;
    }
}
