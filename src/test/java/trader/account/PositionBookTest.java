package trader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import jalrotor.AccountValue;
import jalrotor.CurrencyPosition;

public class PositionBookTest {

    /**
     * A currency position becomes the account values of its first twelve columns, each under the
     * tag of its column and with the text that column shows.
     */
    @Test
    public void aCurrencyPositionGivesOneValuePerReportedColumn() {
        CurrencyPosition pos = new CurrencyPosition();
        pos.setCurrency("EUR");
        pos.setAccountCode("U123");
        pos.setExchangeRate(1.25);

        AccountValue[] values = PositionBook.toAccountValues(pos);

        assertEquals(12, values.length);
        assertEquals("Currency", values[0].getKey());
        assertEquals("EUR", values[0].getValue());
        assertEquals("U123", values[0].getAccount());
        assertEquals("CashBalance", values[1].getKey());
        assertNull(values[1].getValue());
        assertEquals("ExchangeRate", values[11].getKey());
        assertEquals(PositionBook.formatField(11, pos, false), values[11].getValue());
        assertEquals("EUR", values[11].getCurrency());
    }
}
