package solleza.data;

import jfix.InstrumentType;

/**
 * A combo leg with how it is traded: the side ('B' buy or 'S' sell), the ratio of the leg in
 * the combo, and the factor its price is taken with.
 */
public class ComboLegData extends LegKey {
    private final char action;
    private final int ratio;
    private final double priceFactor;

    public ComboLegData(int conid, String exchange, InstrumentType instrumentType, char action, int ratio,
            double priceFactor) {
        super(conid, exchange, instrumentType);
        this.action = action;
        this.ratio = ratio;
        this.priceFactor = priceFactor;
    }

    public char getAction() {
        return action;
    }

    public int getRatio() {
        return ratio;
    }

    public double getPriceFactor() {
        return priceFactor;
    }

    /**
     * The ratio with its sign: negative for a sold leg.
     */
    public int getSignedRatio() {
        return action == 'S' ? -ratio : ratio;
    }
}
