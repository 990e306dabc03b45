/*
 * Checks the account summary pieces. ActionResult acts as an account filter over batches of
 * AccountUpdate, and it runs a reset and tells its listeners when the chosen account changes.
 * Summary rows merge successive batches, PnLColumn renders a row's unrealized plus realized PnL,
 * and AccountValue gives grouping keys. Every test builds its own objects through the batch
 * helper. The PnL test first sets the base currency on the shared AppContext instance.
 */
package jalrotor.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jalrotor.AccountUpdate;
import jalrotor.AccountValue;

public class SummaryFilterTest {

    /**
     * Wraps one AccountValue in a one-element array, the shape that accepts, the Summary
     * constructor and update all take.
     */
    private static AccountUpdate[] batch(String account, String key, String currency, String value) {
        return new AccountUpdate[] { new AccountValue(account, key, currency, value) };
    }

    @Test
    public void theFilterLetsThroughOnlyTheChosenAccount() {
        ActionResult filter = new ActionResult();
        // A new filter with no account chosen accepts a batch of any account.
        assertTrue(filter.accepts(batch("U1", "NetLiquidation", "USD", "10")));
        filter.setAccount("U2", null);
        assertFalse(filter.accepts(batch("U1", "NetLiquidation", "USD", "10")));
        assertTrue(filter.accepts(batch("U2", "NetLiquidation", "USD", "10")));
        // An empty batch is refused while an account is chosen.
        assertFalse(filter.accepts(new AccountUpdate[0]));
        // ActionResult.ALL widens the filter back to every account.
        filter.setAccount(ActionResult.ALL, null);
        assertTrue(filter.accepts(batch("U1", "NetLiquidation", "USD", "10")));
        // clear drops the chosen account, so getAccount then gives null.
        filter.clear();
        assertNull(filter.getAccount());
    }

    @Test
    public void onlyAChangeOfAccountRunsTheResetAndTellsTheListeners() {
        ActionResult filter = new ActionResult();
        // One-element arrays let the anonymous classes count calls, since the locals they capture
        // must be final.
        final int[] resets = new int[1];
        final int[] refreshes = new int[1];
        Runnable reset = new Runnable() {
            public void run() {
                resets[0]++;
            }
        };
        filter.addListener(new SummaryListener() {
            public void requestRefresh() {
                refreshes[0]++;
            }
        });
        filter.setAccount("U1", reset);
        // Choosing U1 a second time is no change, so the reset and the listener each run once in
        // all.
        filter.setAccount("U1", reset);
        assertEquals(1, resets[0]);
        assertEquals(1, refreshes[0]);
        filter.clear();
        // The first clear is a change away from U1 and tells the listener; the second, with no
        // account left, does not, giving 2 refreshes.
        filter.clear();
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void aSummaryRowKeepsTheLatestValueOfEachKeyAndCurrency() {
        // Updates with the same key and currency replace the value, while another currency is kept
        // beside it, so USD ends at 6 and EUR at 7.
        Summary s = new Summary(batch("U1", "CashBalance", "USD", "5"));
        s.update(batch("U1", "CashBalance", "EUR", "7"));
        s.update(batch("U1", "CashBalance", "USD", "6"));
        assertEquals("U1", s.getAccount());
        assertEquals("6", s.getValue("CashBalance", "USD"));
        assertEquals("7", s.getValue("CashBalance", "EUR"));
        // Asking by key alone, without a currency, finds nothing.
        assertNull(s.getValue("CashBalance"));
    }

    @Test
    public void theTotalPnLColumnShowsASummaryRowsUnrealizedAndRealizedPnLOnceBothCame() {
        // The base currency is set to USD, matching the currency of the PnL values below.
        jclient.AppContext.getInstance().getUserInfo().setBaseCurrency("USD");
        javax.swing.JLabel cell = new javax.swing.JLabel();
        Summary all = new Summary(batch("All", "UnrealizedPnL", "USD", "-15.5"));
        new jcolumn.summary.PnLColumn().prepareRenderer(null, all, cell, false, false);
        // With only the unrealized PnL present the cell stays blank.
        assertEquals("", cell.getText());
        all.update(batch("All", "RealizedPnL", "USD", "-2"));
        new jcolumn.summary.PnLColumn().prepareRenderer(null, all, cell, false, false);
        // Once both have come, the cell shows their sum, -15.5 + -2 = -17.5, in the format
        // formatAmount gives.
        assertEquals(jutils.AdjustmentSettings.formatAmount(-17.5), cell.getText());
    }

    @Test
    public void valuesOfOneAccountAndCurrencyShareAGroup() {
        AccountValue a = new AccountValue("U1", "CashBalance", "USD", "5");
        AccountValue b = new AccountValue("U1", "NetLiquidation", "USD", "9");
        AccountValue c = new AccountValue("U1", "NetLiquidation", null, "9");
        // The group key follows account and currency: both USD values share one, while a null
        // currency gives a different key.
        assertEquals(a.getGroupKey(), b.getGroupKey());
        assertFalse(a.getGroupKey().equals(c.getGroupKey()));
        // An AccountValue reports Integer.MAX_VALUE as its id.
        assertEquals(Integer.MAX_VALUE, a.getId());
    }
}
