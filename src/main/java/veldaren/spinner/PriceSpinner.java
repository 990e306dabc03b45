package veldaren.spinner;

import jclient.Instrument2;

/**
 * A spinner of prices that steps by the contract's tick size (0.01 when it has none) and shows
 * its decimals.
 */
public class PriceSpinner extends JtsSpinner {
    public PriceSpinner(final Instrument2 instrument) {
        super(new JtsSpinnerModel(Double.valueOf(0), null, null, Double.valueOf(tickOf(instrument))));
        final int decimals = Math.max(0, instrument.getDecimals());
        final StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        setEditor(new NumberEditor(this, pattern.toString()));
    }

    static double tickOf(final Instrument2 instrument) {
        return instrument.getTickSize() > 0 ? instrument.getTickSize() : 0.01;
    }

    public void setValue(final double value) {
        setValue(Double.valueOf(value));
    }

    /** The price shown, or 0 while the field shows no number. */
    public double getDoubleValue() {
        final Object value = getValue();
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
