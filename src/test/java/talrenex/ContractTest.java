/*
 * Checks how a Contract is read from FIX fields: order id, exec id, status, side, last shares and
 * price, transact time as GMT milliseconds, and combo legs from their text. It also checks the
 * static helpers that format ids without padding and that accept only client order keys.
 */
package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.FieldDecoder;

public class ContractTest {

    @Test
    public void aReportIsReadFromItsFixFields() {
        FieldDecoder f = new FieldDecoder();
        f.setField(11, "42.0");
        f.setField(17, "0000e0d5.01");
        // 39=2 is the FIX order status Filled, which isFilled reports.
        f.setField(39, "2");
        f.setField(54, "1");
        f.setField(32, "100");
        f.setField(31, "10.5");
        f.setField(201, "1");
        Contract c = new Contract(f);
        assertEquals(42L, c.getOrderId().getValue());
        assertTrue(c.isFilled() && c.isStable() && c.isOwnOrder());
        assertEquals(100, c.getLastShares());
        assertEquals(10.5, c.getLastPrice(), 0.0);
        // With no right set, the right reads as 'C'; with no strike set, the strike is
        // Double.MAX_VALUE.
        assertEquals('C', c.getRight());
        assertEquals(Double.MAX_VALUE, c.getStrike(), 0.0);
        // The key name drops the four leading zeros of the exec id.
        assertEquals("e0d5.01", c.getKeyName());
        assertNull(c.getComboLegs());
    }

    @Test
    public void theReportTimeIsItsTransactTimeInGmt() {
        FieldDecoder f = new FieldDecoder();
        f.setField(Contract.TRANSACT_TIME, "20260102-03:04:05");
        // The time is read in GMT, giving these epoch milliseconds; unreadable text gives 0
        // instead of failing.
        assertEquals(1767323045000L, new Contract(f).getTimeMillis());
        f.setField(Contract.TRANSACT_TIME, "garbage!");
        assertEquals(0L, new Contract(f).getTimeMillis());
    }

    @Test
    public void idsAreShownWithoutPadding() {
        // An id ending in .0 loses its fraction unless the second argument is true; other
        // fractions stay.
        assertEquals("123", Contract.formatOrderId("123.0", false));
        assertEquals("123.5", Contract.formatOrderId("123.5", false));
        assertEquals("123.0", Contract.formatOrderId("123.0", true));
        assertEquals("e0d5.01", Contract.format("0000e0d5.01", false));
        assertEquals("", Contract.format(null, false));
    }

    @Test
    public void onlyClientOrderKeysAreValidKeys() {
        // A valid key has the client-order form, optionally with a numeric /suffix; a plain
        // symbol, a non-numeric suffix or null is not valid.
        assertTrue(Contract.isValidKey("k3x9.12"));
        assertTrue(Contract.isValidKey("k3x9.12/2"));
        assertFalse(Contract.isValidKey("AAPL"));
        assertFalse(Contract.isValidKey("k3x9.12/x"));
        assertFalse(Contract.isValidKey(null));
    }

    @Test
    public void comboLegsAreReadFromTheLegText() {
        FieldDecoder f = new FieldDecoder();
        // Legs are separated by ';', and a space after it is tolerated. Each leg has four
        // comma-separated fields: the first is the conid, the third the side and the fourth the
        // leg index.
        f.setField(Contract.COMBO_LEGS, "265598,1,B,1; 272093,2,S,2");
        ComboLeg[] legs = new Contract(f).getComboLegs();
        assertEquals(2, legs.length);
        assertEquals(272093, legs[1].getConid());
        assertEquals('S', legs[1].getSide());
        assertEquals(2, legs[1].getLegIndex());
    }
}
