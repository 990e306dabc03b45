package jtable.row;

import jclient.Instrument2;

/**
 * Position and value figures of the instruments of a row model, read from the
 * trading summary of the model's account.
 */
public class RowFormat extends AccountPriceSource {

    public RowFormat(ChartState owner) {
        super(owner);
    }

    /**
     * @return true if the figures hold the instrument
     */
    public boolean hasPosition(Instrument2 instrument) {
        return isValid(instrument);
    }

    /**
     * @return the position held in the instrument
     */
    public double getPosition(Instrument2 instrument) {
        return getAmount(instrument);
    }

    /**
     * @return the value of the instrument's key
     */
    public double getValue(Instrument2 instrument) {
        return getValueByKey(instrument);
    }

    /**
     * @return true if the instrument is part of the figures
     */
    public boolean matches(Instrument2 instrument) {
        return isValid(instrument);
    }

    /**
     * @return the value of the instrument rounded to the step
     */
    public double calculate(Instrument2 instrument, double step) {
        return computeValueRounded(instrument, step);
    }
}
