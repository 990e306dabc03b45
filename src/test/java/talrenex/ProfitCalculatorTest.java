package talrenex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProfitCalculatorTest {

    private static final double EPS = 1e-9;

    /** Built as ContractPosition builds it: quantity, total cost, average cost, opening, unit price. */
    private static ProfitCalculator position(double quantity, double avgCost, double fundingRate) {
        return new ProfitCalculator(quantity, quantity * avgCost, avgCost, 0.0, 0.0, new EcData(fundingRate, 1.0));
    }

    @Test
    public void unrealizedPnlFollowsThePriceFromTheAverageCost() {
        ProfitCalculator longTen = position(10, 20, 0.0);
        assertEquals(50, longTen.getPnl(25), EPS);
        assertEquals(25, longTen.getPercent(25), EPS);
        assertEquals(20, longTen.getPnl(22), EPS);

        // a short position gains as the price falls; the percent keeps the sign of the pnl
        ProfitCalculator shortTen = position(-10, 20, 0.0);
        assertEquals(50, shortTen.getPnl(15), EPS);
        assertEquals(25, shortTen.getPercent(15), EPS);
        assertEquals(-30, shortTen.getPnl(23), EPS);
    }

    @Test
    public void unknownAverageOrFundingGiveNoValue() {
        ProfitCalculator noAverage = new ProfitCalculator(10, 200, Double.MAX_VALUE, 0.0, 0.0, new EcData(0.0, 1.0));
        assertEquals(Double.MAX_VALUE, noAverage.getPercent(25), 0.0);
        assertEquals(Double.MAX_VALUE, position(10, 20, Double.MAX_VALUE).getCarry(25), 0.0);
        // with a base cost, unknown funding voids the carry alone: the accrued value still moves
        ProfitCalculator unfunded = new ProfitCalculator(10, 200, 20, 5, 1, new EcData(Double.MAX_VALUE, 1.0));
        assertEquals(-70, unfunded.getAccrued(25), EPS);
    }
}
