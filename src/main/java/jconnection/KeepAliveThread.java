/*
 * Thread that calls sendKeepAlive on the given ConnectionFlags once per interval until it is
 * interrupted; the first send happens only after a full interval has passed.
 */
package jconnection;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

public class KeepAliveThread extends NamedThread {
    private int intervalMs;
    private ConnectionFlags client;

    public KeepAliveThread(ConnectionFlags client, int intervalMs, String name) {
        super(name);

        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        AdjustmentSettings.logInfo("Starting");
        while (!isInterrupted()) {
            if (ConnectionFlags.FLAG != 0) {
                break;
            }
            // An interrupt during the sleep makes waitFor return false, which ends the loop
            // without a final keep-alive.
            if (waitFor((long) intervalMs) || ConnectionFlags.FLAG != 0) {
                client.sendKeepAlive();
            } else {
                break;
            }
        }
        AdjustmentSettings.logInfo("Terminating");
    }

    /**
     * Waits the given time. Returns false when the thread is interrupted meanwhile, which ends it.
     */
    public boolean waitFor(long ms) {
        try {
            Thread.sleep(ms);

            return true;
        } catch (InterruptedException ex) {
            // Thread.sleep clears the interrupt flag when it throws, so the flag is set again here
            // for isInterrupted to see.
            interrupt();

            return false;
        }
    }
}
