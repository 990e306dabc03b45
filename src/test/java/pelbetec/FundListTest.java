/*
 * Checks the mutual fund requests against a running test server. A request with an empty symbol
 * and the mutual fund type brings back the fund families. The same request with a family set
 * brings back only that family's funds. Replies arrive through a callback into a shared list, and
 * the test waits on the list size before reading each one.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;

import jclient.AppContext;

import jconnection.MarketScannerTest;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import standin.TradingServer;

public class FundListTest {

    /**
     * The mutual funds request of the Mutual Funds command brings the families of the server's
     * funds; a request of one family brings that family's funds only.
     */
    @Test
    public void fundFamiliesAndTheFundsOfAFamilyComeFromTheServer() throws Exception {
        // The server and the connected context come from the scanner test's helpers, so both tests
        // use the same server setup.
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketScannerTest.connect(server);
        try {
            final List<DefList> answers = new ArrayList<DefList>();
            FundUpdateRequest all = new FundUpdateRequest();
            // An empty symbol asks for no single contract, so the reply lists the funds whose
            // families are read below.
            all.setSymbol("");
            all.setInstrumentType(InstrumentType.MUTUAL_FUND);
            context.sendRequest(all, (result, ctx, update) -> answers.add(result.getContracts()));
            // The callback adds to the list, and await waits until the reply has arrived before
            // the list is read.
            MarketScannerTest.await(() -> answers.size() == 1);
            // familiesOf reduces the reply's contracts to their family names, here two in
            // alphabetical order.
            assertEquals(Arrays.asList("Fidelity", "Vanguard"), ShowMutualFundsAction.familiesOf(answers.get(0)));

            FundUpdateRequest family = new FundUpdateRequest();
            family.setSymbol("");
            family.setInstrumentType(InstrumentType.MUTUAL_FUND);
            // Setting a family narrows the same request to that family's funds.
            family.setFundFamily("Vanguard");
            context.sendRequest(family, (result, ctx, update) -> answers.add(result.getContracts()));
            MarketScannerTest.await(() -> answers.size() == 2);
            DefList funds = answers.get(1);
            assertEquals(2, funds.size());
            for (int i = 0; i < funds.size(); i++) {
                // Each fund's group name is its family.
                assertEquals("Vanguard", ((Contract) funds.get(i)).getGroupName());
            }
        } finally {
            // The finally block resets and clears the connection, marks the context disconnected
            // and closes the server, so a failed assertion does not leave them open for later
            // tests.
            context.connection.resetConnection();
            context.connection = null;
            context.setConnected(false);
            server.close();
        }
    }
}
