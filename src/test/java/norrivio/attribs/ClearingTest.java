/*
 * Checks how a clearing is built from an account and a firm string, how its flags follow the firm,
 * and that the fixed clearing constants are equal only to themselves.
 */
package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClearingTest {

    @Test
    public void firmDecidesTheKindOfClearing() {
        // Spaces round the account are trimmed; this firm's clearing is expected to be local,
        // shortable and exchange-routable and to need no account.
        Clearing ib = Clearing.create(" U123 ", "IB");
        assertEquals("U123", ib.getAccount());
        assertEquals("IB", ib.getType());
        assertTrue(ib.isLocal() && ib.isShortable() && ib.allowsExchange());
        assertFalse(ib.requiresAccount());

        // An away clearing with an empty account is alternate, needs an account and is not yet
        // complete.
        Clearing away = Clearing.create("", "Away");
        assertEquals("Away", away.getType());
        assertTrue(away.isAlternate() && away.requiresAccount());
        assertFalse(away.isComplete() || away.isShortable() || away.allowsExchange());

        Clearing other = Clearing.create("A1", "PTA");
        assertEquals("PTA", other.getType());
        // The name joins account and firm with @.
        assertEquals("A1@PTA", other.getName());
        assertTrue(other.isComplete() && other.isSpecified());
    }

    @Test
    public void fixedClearingsAreOnlyEqualToThemselves() {
        // create and of give equal clearings for the same account and firm.
        assertEquals(Clearing.create("A", "IB"), Clearing.of("A", "IB"));
        assertNotEquals(ClearingAttrib.UNSET, ClearingAttrib.PerGateway);
        // The constant is not equal even to a clearing of the same firm with an empty account.
        assertNotEquals(ClearingAttrib.IB, Clearing.create("", "IB"));
        assertTrue(ClearingAttrib.PerGateway.isPreset() && ClearingAttrib.PerGateway.isLocked());
        assertTrue(ClearingAttrib.PerGateway.isAlwaysReady());
        // NONE is not preset, defined or specified, yet still allows the default.
        assertFalse(Clearing.NONE.isPreset() || Clearing.NONE.isDefined() || Clearing.NONE.isSpecified());
        assertTrue(Clearing.NONE.isDefaultAllowed());
        assertFalse(ClearingAttrib.UNSET.isLocked() || ClearingAttrib.UNSET.isAlwaysReady());
        assertFalse(ClearingAttrib.UNRESOLVED.isLocked() || ClearingAttrib.UNRESOLVED.isAlwaysReady());
    }
}
