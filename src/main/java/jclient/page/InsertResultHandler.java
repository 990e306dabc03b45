/*
 * Receives the result of resolving a task's underlying position. On success it stores the result,
 * attaches the task's listener and queues the insert on the inserter's background thread. On
 * failure it clears the pending key so the position can be requested again.
 */
package jclient.page;

import jclient.Instrument2;

import trader.common.data.PositionCallback;

class InsertResultHandler implements PositionCallback {
    final UnderlyerInsertTask owner;

    InsertResultHandler(UnderlyerInsertTask owner) {
        this.owner = owner;
    }

    public void onPositionReceived(Instrument2 position) {
        owner.insertedPosition = position;
        owner.insertedPosition.addListener(owner.callback);
        owner.inserter.thread.execute(new InvokeAndWaitRunner(this));
    }

    public void onFailure(String failReason) {
        owner.inserter.removePending(owner.position);
    }
}
