/*
 * Outcome of loading an instrument: onReady with the instrument, or onError with a message and its
 * cause, as ReadyCallback reports them.
 */
package jclient.record;

import jclient.Instrument2;

public interface RecordListener {
    void onReady(Instrument2 instrument);

    void onError(String message, Throwable exception);
}
