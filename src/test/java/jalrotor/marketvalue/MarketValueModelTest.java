/*
 * Tests MarketValueModel rows and MarketValuePanel updating. Currency rows are upserted by
 * currency, listed with BASE last, and counted as closable by their balances. A panel shown after
 * being hidden turns its expandable model's updating back on. The panel is built on the event
 * thread after the shared settings are upgraded, with a content provider whose settings store is a
 * fresh map.
 */
package jalrotor.marketvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;
import jclient.AppContext;
import jtable.basic.ColumnList;

public class MarketValueModelTest {

    /**
     * A cash position with currency, cash balance and exchange rate set, and nothing else.
     */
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
        // USD and BASE both at 100 and rate 1.0; by the comment below, BASE alone beside one
        // currency gives a single row.
        model.upsertAccount(cash("USD", 100, 1.0));
        model.upsertAccount(cash("BASE", 100, 1.0));
        // one currency besides the base row: the base row adds nothing and is not shown
        assertEquals(1, model.getRowCount());
        assertFalse(model.hasClosableRows());

        // EUR with a balance of 2 at rate 0.9; adding a second currency brings the BASE row back.
        model.upsertAccount(cash("EUR", 2, 0.9));
        CurrencyPosition usd = cash("USD", 50, 1.0);
        // Upserting USD again replaces the earlier USD row with this object, as assertSame shows,
        // so the count stays at three rather than four.
        model.upsertAccount(usd);
        assertEquals(3, model.getRowCount());
        // EUR was added after USD yet comes first; BASE stays last.
        assertEquals("EUR", model.getAccountAt(0).getCurrency());
        assertSame(usd, model.getAccountAt(1));
        assertEquals("BASE", model.getAccountAt(2).getCurrency());
        // a foreign balance worth at least one unit of the base currency can be closed
        assertTrue(model.hasClosableRows());
    }

    /** The table follows the account's values while its tab is shown, and stops while it is hidden. */
    @Test
    public void theShownTabFollowsTheValuesAndTheHiddenOneStops() throws Exception {
        // The provider hands out the same map as the settings store on each call, and a new
        // registry on each registry call.
        final Map store = new HashMap();
        final IContentProvider provider = new IContentProvider() {
            public Map getSettingsStore() {
                return store;
            }

            public PanelRegistry getPanelRegistry() {
                return new PanelRegistry();
            }

            public TagRegistry getTagRegistry() {
                return new TagRegistry();
            }
        };
        AppContext context = AppContext.getInstance();
        // The shared context's UI settings are upgraded against its upgrade history before the
        // panel reads settings.
        context.getSettings().getUISettings().upgrade(context, context.getSettings().getUpgradeHistory());
        final MarketValuePanel[] made = new MarketValuePanel[1];
        // The panel is built on the event thread; the one-element array carries it out of the
        // Runnable, since a captured local must be final.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                made[0] = new MarketValuePanel(provider, AccountType2.DEFAULT);
            }
        });
        MarketValuePanel panel = made[0];
        // onHide stops the expandable model's updating and onShow starts it again. Asserting after
        // each call shows both directions.
        panel.onHide();
        assertFalse(panel.getTable().getExpandableModel().isUpdating());
        panel.onShow();
        assertTrue(panel.getTable().getExpandableModel().isUpdating());
    }
}
