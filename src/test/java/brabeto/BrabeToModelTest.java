package brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;
import jfix.InstrumentType;

public class BrabeToModelTest {

    private static Instrument2 contract(InstrumentType type) {
        return new Instrument2(new jclient.ContractDescriptor(null, 1001, type), 0, null);
    }

    /** The risk feed takes a stock, an option, a future option and a stock loan by their roles; a combination has none. */
    @Test
    public void contractsAreSupportedByTheirRoleInTheRiskFeed() {
        assertTrue(BrabeToModel.isSupported(contract(InstrumentType.STOCK)));
        assertTrue(BrabeToModel.isSupported(contract(InstrumentType.OPTION)));
        assertTrue(BrabeToModel.isSupported(contract(InstrumentType.FUTURE_OPTION)));
        assertTrue(BrabeToModel.isSupported(contract(InstrumentType.SLB)));
        assertFalse(BrabeToModel.isSupported(contract(InstrumentType.COMBO)));
    }

    /** The analysis's position takes the market price and value, average cost and P&L of the session's position (35=U 6040=8), as the account window shows them. */
    @Test
    public void analysedPositionShowsTheSessionsAverageCostAndPnl() {
        ExpandRequest analysed = new ExpandRequest(4711, 100, 0);
        Message.getInstance().getDefaultAccount().addPosition(analysed);
        jclient.AppContext.getInstance().processMessage("35=U\u00016040=8\u00011=U1001\u00016008=4711\u000155=IBM\u0001167=STK\u0001207=SMART\u000115=USD"
                + "\u00016064=300\u00016065=107.21\u00016099=32163\u00016067=107.48\u00016483=-80\u00016242=-3\u0001");
        assertEquals(107.21, analysed.getMarketPrice(), 1e-9);
        assertEquals(32163.0, analysed.getMarketValue(), 1e-9);
        assertEquals(107.48, analysed.getAverageCost(), 1e-9);
        assertEquals(-80.0, analysed.getUnrealizedPnl(), 1e-9);
        assertEquals(-3.0, analysed.getRealizedPnl(), 1e-9);
    }
}
