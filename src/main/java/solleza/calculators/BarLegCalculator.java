/*
 * Fixed inputs of one combo leg, read by BarComboCalculator, which finds the bar at each of the
 * first leg's bar starts and scales its prices by the weight.
 */
package solleza.calculators;

import jclient.PriceMath;

import solleza.data.HighLowDataSeriesBidAsk;

/**
 * One leg of a bar combo: the leg's bars and its weight in the combo.
 */
public class BarLegCalculator {
    private final PriceMath prices;
    private final double weight;
    private final HighLowDataSeriesBidAsk bars;
    private final HighLowDataSeriesBidAsk target;

    public BarLegCalculator(PriceMath prices, int ratio, double priceFactor, char action, HighLowDataSeriesBidAsk bars,
            HighLowDataSeriesBidAsk target) {
        this.prices = prices;
        // Computed once here; a weight of zero or more puts this leg's high into the combo high, a
        // negative one puts its low.
        this.weight = ComboCalculator.weight(ratio, priceFactor, action);
        this.bars = bars;
        this.target = target;
    }

    public PriceMath getPrices() {
        return prices;
    }

    public double getWeight() {
        return weight;
    }

    public HighLowDataSeriesBidAsk getBars() {
        return bars;
    }

    public HighLowDataSeriesBidAsk getTarget() {
        return target;
    }
}
