/*
 * When an update arrives, writes the refresh task's own item's contract value into that item's
 * state with 4, then fires a change event; the passed instrument is not read.
 */
package jclient;

import trader.common.data.DataUpdateListener;

class DataRefreshListener implements DataUpdateListener {
    final InstrumentRefreshTask task;

    DataRefreshListener(InstrumentRefreshTask refreshTask) {
        this.task = refreshTask;
    }

    public void onUpdate(Instrument2 newItem) {
        Instrument2.stateOf(this.task.item)
                .update(this.task.item.getContract()
                        .getValue(), 4);
        Instrument2.stateOf(this.task.item)
                .fireChanged();
    }
}
