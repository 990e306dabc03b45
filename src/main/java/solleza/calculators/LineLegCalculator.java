package solleza.calculators;

import jclient.PriceMath;

import solleza.freechartbridge.ChartSeries;

/**
 * One leg of a line combo: the leg's upper and lower lines (ask and bid side) and its weight
 * in the combo. For the combo's upper line a bought leg gives its upper line and a sold leg its
 * lower one, and the other way round for the combo's lower line.
 */
public class LineLegCalculator {
    private final PriceMath prices;
    private final double weight;
    private final ChartSeries up;
    private final ChartSeries down;
    private final LineAdapter[] target;

    public LineLegCalculator(PriceMath prices, int ratio, double priceFactor, char action, ChartSeries up,
            ChartSeries down, LineAdapter[] target) {
        this.prices = prices;
        this.weight = ComboCalculator.weight(ratio, priceFactor, action);
        this.up = up;
        this.down = down;
        this.target = target;
    }

    public PriceMath getPrices() {
        return prices;
    }

    public double getWeight() {
        return weight;
    }

    public LineAdapter[] getTarget() {
        return target;
    }

    /**
     * The leg's line for the combo's upper (true) or lower line.
     */
    ChartSeries lineFor(boolean upper) {
        return (weight >= 0) == upper ? up : down;
    }
}
