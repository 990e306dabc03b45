package jutils.prefetch;

import jutils.AdjustmentSettings;
import jutils.thread.BackgroundThread;

/**
 * Loads and initialises classes on a background thread while the user types the login, so
 * that the windows that need them open faster later.
 */
public class ClassPrefetcher {

    /** The most classes waiting to be loaded; more are not prefetched. */
    public static final int MAX_PENDING = 200;

    private static final BackgroundThread LOADER = BackgroundThread.create("Prefetch", MAX_PENDING);

    public static void prefetch(final Class c) {
        LOADER.execute(new Runnable() {
            public void run() {
                try {
                    Class.forName(c.getName(), true, c.getClassLoader());
                } catch (Throwable e) {
                    AdjustmentSettings.logDebug("prefetch of " + c.getName() + " failed: " + e);
                }
            }
        });
    }
}
