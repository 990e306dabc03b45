/*
 * Queue worker that drops every message while its session is a PageEventHandler and
 * ALWAYS_SHOW_TICK_TYPE is unset; otherwise each message reaches the base worker's handling.
 */
package jclient;

import jutils.Message;
import jutils.thread.MessageHandler;
import jutils.thread.QueueWorker;
import trader.tab.PageEventHandler;

class FilteredTaskRunner extends QueueWorker {
    final Session session;

    FilteredTaskRunner(Session session, int i, MessageHandler handler) {
        super(i, handler);
        this.session = session;
    }

    public void filterMessage(Message task) {
        if (!AppContext.ALWAYS_SHOW_TICK_TYPE && (this.session instanceof PageEventHandler)) {
            return;
        }
        super.onMessage(task);
    }

    @Override
    public void onMessage(Object x0) {
        // Every queued object is cast to Message here, so any other object raises
        // ClassCastException.
        filterMessage((Message) x0);
    }
}
