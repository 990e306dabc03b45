package loading.ref;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Updatable;

import jutils.AdjustmentSettings;

/**
 * Waits for the reference data of an instrument (its contract id, once its definition has come)
 * and then calls onAllReady, once. Until then it observes the instrument's updates.
 */
public abstract class ReferenceLoader implements Updatable {
    /** Priority of the observer among those of the instrument. */
    private static final int PRIORITY = 4;

    private final AppContext context;
    private final Instrument2 instrument;
    private boolean done;

    protected ReferenceLoader(AppContext context, Instrument2 instrument) {
        this.context = context;
        this.instrument = instrument;
    }

    public AppContext getContext() {
        return context;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** Calls onAllReady at once when the data is there, else when an update brings it. */
    public void start() {
        if (instrument == null) {
            onError("no instrument to load", null);
            return;
        }
        if (instrument.isReady()) {
            finish();
        } else {
            instrument.addListener(this, PRIORITY);
        }
    }

    public void update2(ObserverRegistry registry) {
        if (instrument.isReady()) {
            instrument.removeListener(this);
            finish();
        }
    }

    private void finish() {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        try {
            onAllReady();
        } catch (RuntimeException e) {
            onError(e.toString(), e);
        }
    }

    /** The reference data of the instrument is there. */
    protected abstract void onAllReady();

    /** Loading failed; the base logs it. */
    protected void onError(String message, Throwable exception) {
        AdjustmentSettings.logError("Error: reference data of " + instrument + " not loaded: " + message, exception);
    }
}
