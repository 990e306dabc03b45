/*
 * Checks how CostBasis keeps its average cost as trades are added and corrected. updateOnTrade
 * accepts a correction only for an exec id already added and only if the position stays on the
 * side it was on. A partial sale keeps the average, while a full sale leaves it 0.
 */
package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.PositionRecord;

public class CostBasisTest {

    private static ContractTrade trade(String id, int quantity, double price) {
        // Only the id, quantity and price vary; every other constructor argument is the same for
        // each trade.
        ContractTrade t = new ContractTrade(new ExecKeyPair(id, 0), 0L, 1, price, "USD", PriceKey.EMPTY, Double.MAX_VALUE);
        t.setQuantity(quantity);
        return t;
    }

    @Test
    public void correctionsReplaceTheLastTradeByItsKind() {
        CostBasis basis = new CostBasis(new EcData(0.0, 1.0, 10.0), new PositionRecord(1, 0.0, Double.MAX_VALUE));
        basis.addTrade(trade("b", 10, 5.0));
        // A correction with the same id b at price 6 replaces the buy, so the average becomes 6.
        assertTrue(basis.updateOnTrade(trade("b", 10, 6.0)));
        assertEquals(6.0, basis.getAvgCost(), 1e-9);

        // 15 sold against 10 held reverses the position; a correction must keep it reversed.
        basis.addTrade(trade("s", -15, 7.0));
        // Selling 15 against 10 held leaves a short position of 5 at the sale price of 7.
        assertEquals(7.0, basis.getAvgCost(), 1e-9);
        // -8 would leave a long position of 2 after the buy of 10, undoing the reversal, so the
        // correction is refused.
        assertFalse(basis.updateOnTrade(trade("s", -8, 7.0)));
        // -12 leaves a short position of 2 at 8, still reversed, so the average becomes 8.
        assertTrue(basis.updateOnTrade(trade("s", -12, 8.0)));
        assertEquals(8.0, basis.getAvgCost(), 1e-9);
        // An id with no matching trade is refused.
        assertFalse(basis.updateOnTrade(trade("other", -12, 8.0)));
    }

    /** Selling part of a position keeps the average cost of what is left; selling the rest leaves none. */
    @Test
    public void sellingPartOfAPositionKeepsItsAverageCost() {
        CostBasis basis = new CostBasis(new EcData(0.0, 1.0, 10.0), new PositionRecord(1, 0.0, Double.MAX_VALUE));
        basis.addTrade(trade("b", 10, 5.0));
        basis.addTrade(trade("s", -4, 9.0));
        // Selling 4 of 10 leaves 6 at the bought price of 5; the sale price of 9 does not move the
        // average.
        assertEquals(5.0, basis.getAvgCost(), 1e-9);
        basis.addTrade(trade("t", -6, 8.0));
        // The last 6 sold close the position, and the average falls to 0.
        assertEquals(0.0, basis.getAvgCost(), 1e-9);
    }
}
