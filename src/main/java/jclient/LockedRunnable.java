/*
 * Runnable that handles a reject message for a SecDefProcessor while holding the
 * AdjustmentSettings lock, so this handling never overlaps other code synchronized on the same
 * lock.
 */
package jclient;

import jfix.RejectMessage;
import jutils.AdjustmentSettings;

class LockedRunnable implements Runnable {
    final RejectMessage data;
    final SecDefProcessor owner;

    LockedRunnable(SecDefProcessor secDefProcessor, RejectMessage response) {
        this.owner = secDefProcessor;
        this.data = response;
    }

    public void run() {
        synchronized (AdjustmentSettings.getLock()) {
            SecDefProcessor.handleErrorFor(this.owner, this.data);
        }
    }
}
