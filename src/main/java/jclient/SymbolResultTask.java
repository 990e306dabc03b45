package jclient;

import jfix.SymbolRecord;

/**
 * Shows the record picked in the lookup menu in the lookup window, on the event thread.
 */
class SymbolResultTask implements Runnable {

    final SymbolSelectionListener listener;

    final SymbolRecord record;

    SymbolResultTask(SymbolSelectionListener listener, SymbolRecord record) {
        this.listener = listener;
        this.record = record;
    }

    public void run() {
        listener.owner.showResult(record);
    }
}
