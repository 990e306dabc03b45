/*
 * Runs on the inserter's background thread and blocks that thread until the task's insert has
 * finished on the Swing event thread.
 */
package jclient.page;

import javax.swing.SwingUtilities;

import jutils.AdjustmentSettings;

class InvokeAndWaitRunner implements Runnable {
    final InsertResultHandler owner;

    InvokeAndWaitRunner(InsertResultHandler owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            SwingUtilities.invokeAndWait(new InsertTaskRunner(this));
        } catch (Exception e) {
            AdjustmentSettings.error(e);
        }
    }
}
