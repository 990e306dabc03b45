package jalrotor.marketvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jalrotor.CurrencyPosition;
import jtable.basic.ColumnList;

public class MarketValueModelTest {

    private static CurrencyPosition cash(String currency, double balance, double rate) {
        CurrencyPosition position = new CurrencyPosition();
        position.setCurrency(currency);
        position.setCashBalance(balance);
        position.setExchangeRate(rate);
        return position;
    }

    @Test
    public void currenciesAreKeptInOrderWithTheBaseRowLast() {
        MarketValueModel model = new MarketValueModel(new ColumnList());
        model.upsertAccount(cash("USD", 100, 1.0));
        model.upsertAccount(cash("BASE", 100, 1.0));
        // one currency besides the base row: the base row adds nothing and is not shown
        assertEquals(1, model.getRowCount());
        assertFalse(model.hasClosableRows());

        model.upsertAccount(cash("EUR", 2, 0.9));
        CurrencyPosition usd = cash("USD", 50, 1.0);
        model.upsertAccount(usd);
        assertEquals(3, model.getRowCount());
        assertEquals("EUR", model.getAccountAt(0).getCurrency());
        assertSame(usd, model.getAccountAt(1));
        assertEquals("BASE", model.getAccountAt(2).getCurrency());
        // a foreign balance worth at least one unit of the base currency can be closed
        assertTrue(model.hasClosableRows());
    }
}
