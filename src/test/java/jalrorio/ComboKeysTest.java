/*
 * Checks small value types of the combo code: ComboKey equality over symbol, exchange and
 * currency, including a null part; SideOption ignoring a value outside its choices; and fixed
 * properties of some StrategyGroups constants.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComboKeysTest {

    @Test
    public void registryKeysCompareAllThreeParts() {
        assertEquals(new ComboKey("IBM", "ISE", "USD"), new ComboKey("IBM", "ISE", "USD"));
        // Keys with a null exchange still give equal hash codes.
        assertEquals(new ComboKey("IBM", null, "USD").hashCode(), new ComboKey("IBM", null, "USD").hashCode());
        assertFalse(new ComboKey("IBM", "ISE", "USD").equals(new ComboKey("IBM", "CBOE", "USD")));
    }

    @Test
    public void aSideOptionTakesOnlyOneOfItsChoices() {
        SideOption side = new SideOption(new String[] {"BUY", "SELL"}, "BUY");
        side.select("SELL");
        assertEquals("SELL", side.getValue());
        // HOLD is not among the choices, so the value stays SELL.
        side.select("HOLD");
        assertEquals("SELL", side.getValue());
    }

    @Test
    public void strategyGroupsKnowTheirLegKinds() {
        assertTrue(StrategyGroups.COVERED_CALL.isCall() && StrategyGroups.COVERED_CALL.isStockLeg());
        assertFalse(StrategyGroups.NONE.isEditable());
        assertEquals("BAG", StrategyGroups.COMBO_TYPE.getValue());
        assertEquals("SMART", StrategyGroups.SMART_ONLY.getExchange());
    }
}
