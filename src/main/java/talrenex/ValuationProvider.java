package talrenex;

import java.util.Iterator;
import java.util.List;

/**
 * A source of figures summed over a set of contract positions: each figure is a Valuation of one
 * position, added up over the positions. Double.MAX_VALUE marks a sum that is not known (no
 * position, or one whose value is not known), as in ContractPosition.
 */
abstract class ValuationProvider {

    /**
     * The positions that the figures are summed over.
     */
    abstract List getPositions();

    /**
     * The sum of the valuation over the positions.
     */
    double sum(Valuation valuation) {
        List positions = getPositions();
        if (positions.isEmpty()) {
            return Double.MAX_VALUE;
        }
        double total = 0.0;
        for (Iterator i = positions.iterator(); i.hasNext();) {
            double value = valuation.evaluate((ContractPosition) i.next());
            if (value == Double.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            total += value;
        }
        return total;
    }

    /**
     * The summed P&L of the positions at the price.
     */
    public double getPnlAt(double price) {
        return sum(new ValueFunction(this, price));
    }
}
