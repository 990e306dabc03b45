package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import jclient.AppContext;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import pennyoption.PennyOptionTabContent;

import standin.TradingServer;

/**
 * The scanner offers the penny option scan beside the server's scan types, and the penny
 * option tab that its search opens scans the options: it lists the options of the reference
 * data, IBM's two expiries of five strikes, calls and puts.
 */
public class PennyOptionScanTest {

    @Test
    public void thePennyOptionTabListsTheOptions() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = OrderFlowTest.session(server);
        final ScannerTabPanel page = new ScannerTabPanel(new PennyOptionTabContent(), context);
        try {
            MarketScannerTest.await(() -> page.getModel().getContractRows().size() > 0);
            assertTrue(page.getController().getScanParameters().getScanTypeList().contains(ScanType.PENNY_OPTION_TYPE));
            assertTrue(page.getContent().isPennyOptionScan());
            List rows = page.getModel().getContractRows();
            assertEquals(20, rows.size());
            for (Iterator i = rows.iterator(); i.hasNext();) {
                int conid = ((ContractRow) i.next()).getScanContract().getConid();
                assertTrue(conid > 4000 && conid < 4100);
            }
        } finally {
            page.getController().close();
            ScannerRegistry.getInstance().clearParameters();
            OrderFlowTest.close(context, server);
            new AppContext(null, null, null);
        }
    }
}
