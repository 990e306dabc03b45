/*
 * Runnable that moves an algo's control panel to a new instrument.
 */
package feature.algotrader;

import jclient.Instrument2;

/**
 * Update the algo's editor with the given instrument.
 */
class AlgoUpdateRunnable implements Runnable {

    final AlgoTab algo;
    final Instrument2 instrument;

    AlgoUpdateRunnable(AlgoTab algo, Instrument2 instrument) {
        this.algo = algo;
        this.instrument = instrument;
    }

    public void run() {
        algo.getControlPanel().setInstrument(instrument);
        // The quote panel is cleared after the instrument is set, and refresh runs last.
        algo.getControlPanel().getQuotePanel().clear();
        algo.getControlPanel().refresh();
    }
}
