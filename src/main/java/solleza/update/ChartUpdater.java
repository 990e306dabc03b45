package solleza.update;

import jclient.Instrument2;

import solleza.HmdsSession;

/**
 * Keeps the bars of one chart series up to date for a session and instrument while attached to
 * a source of live bars.
 */
public abstract class ChartUpdater {
    private final HmdsSession session;
    private final Instrument2 instrument;

    protected ChartUpdater(HmdsSession session, Instrument2 instrument) {
        this.session = session;
        this.instrument = instrument;
    }

    public HmdsSession getSession() {
        return session;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /**
     * Starts taking the bars of the router.
     */
    public abstract void attach(FiveSecBarRouter router);

    /**
     * Stops taking bars.
     */
    public abstract void detach();
}
