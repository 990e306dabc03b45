package brabeto;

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
}
