package jclient;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.record.ReadyCallback;
import jclient.record.RecordListener;

/**
 * The answer to one record request of a RecordProvider: the first definition becomes the record
 * handed to the listener once its reference data is there (ReadyCallback); no definition or a
 * rejection is its error.
 */
class RecordRequest implements MessageListener {

    final RecordProvider owner;
    final String symbol;
    final String tag;
    final RecordListener listener;

    RecordRequest(RecordProvider owner, String symbol, String tag, RecordListener listener) {
        this.owner = owner;
        this.symbol = symbol;
        this.tag = tag;
        this.listener = listener;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext update) {
        DefList list = definition.getContracts();
        if (list == null || list.size() == 0) {
            listener.onError("No contract found for " + symbol, null);
            return;
        }
        Instrument2 record = owner.getRecord((Contract) list.get(0));
        if (tag != null) {
            record.attach(tag);
        }
        new ReadyCallback(record, listener).start();
    }

    public void onAppMessage(AppContext context, String message) {
        listener.onError(message, null);
    }
}
