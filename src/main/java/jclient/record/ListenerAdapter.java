/*
 * Forwards record additions to the owning ChartState's onRecordsAdded; removals are dropped, since
 * onRemoved is empty.
 */
package jclient.record;

import java.util.List;

class ListenerAdapter implements RecordListListener {
    @Override
    public void onAdded(final List list) {
        this.owner.onRecordsAdded(list);
    }

    @Override
    public void onRemoved(final List list) {
    }

    final ChartState owner;

    ListenerAdapter(final ChartState owner) {
        this.owner = owner;
    }
}
