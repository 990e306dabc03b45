package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.MessageListener;
import jclient.UpdateContext;
import jclient.selectmenu.MenuCallback;

import jfix.ContractReply;
import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import standin.TradingServer;

public class ContractLookupTest {

    /** Collects the answers of security definition requests, and the rejects. */
    private static class Answers implements MessageListener {
        /**
         * Definitions are stored in arrival order, and the assertions read them by index 0, 1 and
         * 2. They therefore rely on the answers coming back in the order the three keyed requests
         * were sent.
         */
        final List<SecurityDefinition> definitions = new ArrayList<SecurityDefinition>();
        /**
         * Reject texts from onAppMessage; the test expects exactly one, from the request without
         * keys.
         */
        final List<String> rejects = new ArrayList<String>();

        public void handle(SecurityDefinition definition, AppContext context, UpdateContext update) {
            definitions.add(definition);
        }

        public void onAppMessage(AppContext context, String message) {
            rejects.add(message);
        }
    }

    /**
     * A security definition request by symbol and type is answered with the server's contracts
     * of the symbol (one stock, IBM's twenty options); a symbol the server does not know gets no
     * contract, and a request without a symbol is refused with the server's reason. A symbol
     * lookup is answered with the symbol's underlying and the types that trade on it, a company
     * search with the companies whose name holds the text.
     */
    @Test
    public void definitionsAndLookupsAreAnsweredFromTheServersContracts() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        final Answers answers = new Answers();
        final List<ContractReply> replies = new ArrayList<ContractReply>();
        try {
            context.sendRequest(FundUpdateRequest.byTwoKeys("IBM", "STK"), answers);
            context.sendRequest(FundUpdateRequest.byTwoKeys("IBM", "OPT"), answers);
            context.sendRequest(FundUpdateRequest.byTwoKeys("XYZQ", "STK"), answers);
            // No symbol and no contract id, so the server refuses this request. It adds the one
            // expected reject and no definition.
            context.sendRequest(new FundUpdateRequest(), answers);
            context.getConfirmService().sendMessage("ibm", new MenuCallback() {
                public void onEvent(Object reply) {
                    replies.add((ContractReply) reply);
                }
            });
            final List<jfix.CompanySearchResponse> companies = new ArrayList<jfix.CompanySearchResponse>();
            context.getServices().getCompanySearch().search("business", new feature.company.SearchListener() {
                public void onSuccess(jutils.AddActionListener response) {
                    companies.add((jfix.CompanySearchResponse) response);
                }

                public void onError(Object response, String message) {
                }
            });
            // Waits for three definitions, since the keyless request yields only a reject, plus
            // one lookup reply and one company result. await gives up after 200 checks spaced 100
            // ms apart and fails the test with "timed out".
            MarketScannerTest.await(() -> answers.definitions.size() == 3 && answers.rejects.size() == 1 && replies.size() == 1
                    && companies.size() == 1);
            assertEquals(1, companies.get(0).getResultCount());
            assertEquals("IBM", companies.get(0).getResult(0).getSymbol());

            // The stock contract from the first definition is reused below to look up its session
            // instrument for the trading hours request.
            Contract stock = (Contract) answers.definitions.get(0).getContracts().get(0);
            assertEquals(1, answers.definitions.get(0).getContracts().size());
            assertEquals(1001, stock.getConid());
            assertEquals(InstrumentType.STOCK, stock.getSecType());
            assertEquals("International Business Machines", stock.getDescription());
            assertEquals(20, answers.definitions.get(1).getContracts().size());
            assertEquals(0, answers.definitions.get(2).getContracts().size());
            assertEquals("No symbol or contract id in the request", answers.rejects.get(0));
            // A one-element array so the anonymous accumulator can store the schedule it receives.
            final feature.liquidhours.TradingHours[] hours = new feature.liquidhours.TradingHours[1];
            context.getTradingHoursCache().request(context.getInstruments().lookup(stock), new feature.liquidhours.Accumulator() {
                public void onSchedule(feature.liquidhours.TradingHours schedule) {
                    hours[0] = schedule;
                }

                public void onFailure() {
                }
            });
            assertTrue(!hours[0].getNextSession().isClosed());
            assertEquals(1, replies.get(0).getContracts().length);
            assertEquals(1001, replies.get(0).getContracts()[0].getConid());
            assertTrue(replies.get(0).getContracts()[0].isStock() && replies.get(0).getContracts()[0].isOption());
        } finally {
            // Disconnects market data, resets and drops the connection, and shuts the server down,
            // so each test starts against a fresh server.
            MarketDataTest.close(context, server);
        }
    }
}
