/*
 * ReferenceLoader for one instrument, built on the AppContext singleton, that passes its outcome
 * to a RecordListener. onAllReady reports the loader's instrument. onError first runs the base
 * class handling and then gives the same message and exception to the listener.
 */
package jclient.record;

import jclient.AppContext;
import jclient.Instrument2;

import loading.ref.ReferenceLoader;

public class ReadyCallback extends ReferenceLoader {
    private RecordListener listener;

    @Override
    protected void onAllReady() {
        this.listener.onReady(getInstrument());
    }

    @Override
    protected void onError(String message, Throwable exception) {
        // The base handling runs before the listener is told.
        super.onError(message, exception);
        this.listener.onError(message, exception);
    }

    public ReadyCallback(final Instrument2 inst, final RecordListener listener) {
        super(AppContext.getInstance(), inst);
        this.listener = listener;
    }
}
