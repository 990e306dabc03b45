/*
 * Checks InstrumentType: security-type text is looked up regardless of case and surrounding
 * spaces, each type reports what it carries, the tick size follows a contract's price precision,
 * and combinations are described with their symbol.
 */
package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import talrenex.Contract;

public class InstrumentTypeTest {

    @Test
    public void securityTypesAreFoundByTheirFixText() {
        assertSame(InstrumentType.STOCK, InstrumentType.fromString("stk"));
        assertSame(InstrumentType.FUTURE_OPTION, InstrumentType.parse("FOP"));
        assertSame(InstrumentType.COMBO, InstrumentType.fromString(" BAG "));
        assertSame(InstrumentType.ANY, InstrumentType.parse("*"));
        // an unknown text is UNKNOWN for parse, but null where the caller checks for none
        assertSame(InstrumentType.UNKNOWN, InstrumentType.parse("XYZ", false));
        // Unlike parse, fromCode falls back to no type, for empty text as well.
        assertNull(InstrumentType.fromCode("XYZ"));
        assertNull(InstrumentType.fromCode(""));
    }

    @Test
    public void whatEachTypeCarries() {
        assertTrue(InstrumentType.OPTION.isDerivative() && InstrumentType.OPTION.hasStrike());
        assertTrue(InstrumentType.FUTURE.hasExpiry() && !InstrumentType.FUTURE.hasStrike());
        assertTrue(InstrumentType.FUTURE_OPTION.isOption() && InstrumentType.FUTURE_OPTION.hasStrike());
        assertFalse(InstrumentType.INDEX.isTradable());
        assertTrue(InstrumentType.STOCK.isTradable() && !InstrumentType.STOCK.isDerivative());
        assertTrue(InstrumentType.COMBO.isCombination() && InstrumentType.isSpecial(InstrumentType.COMBO));
        assertFalse(InstrumentType.NONE.isTradable());
    }

    @Test
    public void tickSizeIsOneUnitOfTheLastPriceDecimal() {
        // A precision of n decimals gives a tick of 1 in the nth decimal, so 2 gives 0.01 and 4
        // gives 0.0001. The same decoder is reused, so the second setField replaces the first
        // precision.
        FieldDecoder fields = new FieldDecoder();
        fields.setField(Contract.PRECISION, "2");
        assertEquals("0.01", InstrumentType.OPTION.tickSize(new Contract(fields)));
        fields.setField(Contract.PRECISION, "4");
        assertEquals("0.0001", InstrumentType.OPTION.tickSize(new Contract(fields)));
        // a report without a precision names no tick size
        assertNull(InstrumentType.OPTION.tickSize(new Contract(new FieldDecoder())));
    }

    @Test
    public void aCombinationIsDescribedWithItsSymbolOnce() {
        // The proxy implements ContractInfo2 so that getSymbol returns X, getExchange returns E,
        // and every other method returns null.
        ContractInfo2 key = (ContractInfo2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ContractInfo2.class },
                (proxy, method, args) -> method.getName().equals("getSymbol") ? "X"
                        : method.getName().equals("getExchange") ? "E" : null);
        // Only the INT_COMBO call, with its last flag false, ends with the exchange E.
        assertEquals("X Combination", InstrumentType.COMBO.describe(key, false, true));
        assertEquals("X Int Combination E", InstrumentType.INT_COMBO.describe(key, false, false));
    }
}
