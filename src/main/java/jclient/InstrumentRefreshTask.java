/*
 * Runnable that has the instrument's refresher refresh it, passing a DataRefreshListener built on
 * this task.
 */
package jclient;

class InstrumentRefreshTask implements Runnable {
    final Instrument2 item;

    InstrumentRefreshTask(Instrument2 item2) {
        this.item = item2;
    }

    public void run() {
        Instrument2.getRefresher(this.item).refresh(new DataRefreshListener(this));
    }
}
