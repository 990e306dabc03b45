/*
 * Checks Currencies.isValid: listed codes such as USD, CNH and BRL pass, while a lower-case code,
 * another word and null fail.
 */
package app.marketdata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CurrenciesTest {

    @Test
    public void listedAndIsoCodesAreValidOtherTextIsNot() {
        assertTrue(Currencies.isValid("USD"));
        assertTrue(Currencies.isValid("CNH"));
        assertTrue(Currencies.isValid("BRL"));
        assertFalse(Currencies.isValid("usd"));
        assertFalse(Currencies.isValid("Total"));
        assertFalse(Currencies.isValid(null));
    }
}
