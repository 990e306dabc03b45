package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.histdb.HistDbTool;

import feature.dividends.Dividend;
import feature.dividends.DividendList;
import feature.dividends.DividendsListener;
import feature.dividends.DividendsUpdate;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.DividendService;
import jclient.Instrument2;

import jfix.InstrumentType;

import optionmodel.OptionModel;
import optionmodel.OptionModelRegistry;

import standin.TradingServer;

/**
 * A contract's dividends come from the server's reference data and give the next amount that
 * the Dividends column and Edit Dividends show; the amount the user enters stays the contract's own
 * in the local history, in place of the server's, for the next session; an unknown contract fails.
 */
public class DividendsTest {

    private static Instrument2 stock(int conid) {
        return new Instrument2(new ContractDescriptor(null, conid, InstrumentType.STOCK), 0, null);
    }

    @Test
    public void theServersDividendsAndTheUsersOwnAmount() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        context.setSettingsDir(Files.createTempDirectory("settings").toString());
        try {
            final List<Object> heard = new ArrayList<Object>();
            DividendsListener listener = new DividendsListener() {
                public void onDividendChanged(DividendsUpdate update) {
                    heard.add(update.getDividends());
                }

                public void onStatusChanged(String status) {
                    heard.add(status);
                }
            };
            // no amount of the user's kept by an earlier run
            HistDbTool.getInstance().removeDividend(new ContractID(1001));
            Instrument2 ibm = stock(1001);
            context.getDividendService().requestDividends(ibm, listener);
            MarketScannerTest.await(() -> heard.size() == 1);
            assertEquals(4, ((DividendList) heard.get(0)).size());
            assertEquals(1.66, ibm.getDividendAmount(), 0);
            Instrument2 msft = stock(1002);
            context.getDividendService().requestDividends(msft, listener);
            MarketScannerTest.await(() -> heard.size() == 2);
            assertEquals(0.75, msft.getDividendAmount(), 0);

            assertTrue(context.getDividendService().setCustomDividend(this, ibm, 1.8));
            DividendService next = new DividendService();
            Instrument2 again = stock(1001);
            next.requestDividends(again, listener);
            MarketScannerTest.await(() -> heard.size() == 3);
            DividendList list = (DividendList) heard.get(2);
            assertEquals(1.8, again.getDividendAmount(), 0);
            assertEquals(1.8, list.get(0).getAmount(), 0);
            assertEquals(1.66, list.get(1).getAmount(), 0);

            Instrument2 unknown = stock(999);
            next.requestDividends(unknown, listener);
            MarketScannerTest.await(() -> heard.size() == 4);
            assertEquals("unknown contract", heard.get(3));
        } finally {
            MarketDataTest.close(context, server);
        }
    }

    /**
     * A currency's first option model asks the server for its rate, which becomes the model's rate
     * and the currency's flat rate; a currency the server does not know leaves its model unready.
     */
    @Test
    public void aCurrencysRateComesFromTheServer() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        try {
            OptionModelRegistry registry = OptionModelRegistry.getInstance();
            OptionModel unknown = registry.getModel("XTS");
            OptionModel pound = registry.getModel("GBP");
            // answered in the order asked
            MarketScannerTest.await(() -> pound.isReady());
            assertFalse(unknown.isReady());
            assertEquals(0.03, pound.getInterestRate(0.5), 0);
            assertTrue(registry.isFlatRate("GBP"));
            assertEquals(0.03, ((Dividend) registry.getFlatRates("GBP").get(0)).getAmount(), 0);
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}
