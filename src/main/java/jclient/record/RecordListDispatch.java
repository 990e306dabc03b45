/*
 * Runnable that, when run, hands its fixed list to the owning ChartState's onRecordsAdded, so the
 * call can be queued wherever a Runnable is accepted.
 */
package jclient.record;

import java.util.List;

class RecordListDispatch implements Runnable {
    final List list;
    final ChartState owner;

    @Override
    public void run() {
        this.owner.onRecordsAdded(this.list);
    }

    RecordListDispatch(final ChartState owner, final List list) {
        this.owner = owner;
        this.list = list;
    }
}
