package veldaren.spinner;

import jclient.Instrument2;

/**
 * Sizes of a contract: multiples of its lot size, from one lot up, stepping a lot at a time.
 */
public class InstrumentSizeModel extends JtsSpinnerModel {
    public InstrumentSizeModel(final Instrument2 instrument) {
        super(Integer.valueOf(Math.max(1, instrument.getLotSize())), Integer.valueOf(Math.max(1, instrument.getLotSize())),
                Integer.valueOf(Integer.MAX_VALUE), Integer.valueOf(Math.max(1, instrument.getLotSize())));
    }
}
