/*
 * Runnable that later delivers a stored message to AlgoView.onMessage for one tab.
 */
package feature.algotrader;

import jclient.ObserverRegistry;

/**
 * Handle messages.
 */
class AlgoMessageRunnable implements Runnable {

    final ObserverRegistry message;
    final AlgoView tab;

    AlgoMessageRunnable(AlgoView tab, ObserverRegistry message) {
        this.tab = tab;
        this.message = message;
    }

    public void run() {
        AlgoView.onMessage(tab, message);
    }
}
