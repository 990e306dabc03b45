/*
 * Releases the main frame's resources, logging any throwable, and then requests garbage collection
 * whether or not that release succeeded.
 */
package jclient;

import javax.swing.JButton;

import jutils.Log;

class GcRunnable implements Runnable {
    final MainFrame frame;

    GcRunnable(MainFrame mainFrame) {
        this.frame = mainFrame;
    }


    public void run() {
        try {
            MainFrame.releaseResources(this.frame);
            new JButton(new NoOpAction(this));
        } catch (Throwable e) {
            Log.error(e);
        }
        System.gc();
    }
}
