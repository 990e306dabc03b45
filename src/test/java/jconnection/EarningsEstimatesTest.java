package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.xml.sax.InputSource;

import brabeto.ref.EarningsEstimate;

import jclient.AppContext;

import optionmodel.EstimateModel;

import standin.TradingServer;

public class EarningsEstimatesTest {

    /**
     * The earnings estimates and company details of a stock, asked through the session's
     * fundamentals service, come back from the server under their requests: the estimates read as
     * growing earnings with the growth in percent, the details name the company; a contract that is
     * no stock has no estimates.
     */
    @Test
    public void estimatesAndDetailsOfAStockComeBackToTheirRequests() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        final Map<String, String> answers = new ConcurrentHashMap<String, String>();
        try {
            context.getFundamentalsService().requestEstimates(1002, (data, client) -> answers.put("estimates", data));
            context.getFundamentalsService().requestDetails(1002, (data, client) -> answers.put("details", data));
            context.getFundamentalsService().requestEstimates(2001, (data, client) -> answers.put("index", data));
            MarketScannerTest.await(() -> answers.size() == 3);
            EstimateModel model = new EstimateModel();
            model.load(answers.get("estimates"), 100.0);
            EarningsEstimate estimate = model.getEstimate();
            double growth = estimate.getGrowthRate() / 100;
            assertTrue(growth >= -0.05 && growth <= 0.2 && estimate.getBookValue() > 0);
            assertEquals(estimate.getPriorYearEstimate() * (1 + growth), estimate.getCurrentYearEstimate(), 0.01);
            assertEquals("Microsoft Corp", mivalia.Util.getElementText(
                    mivalia.Util.parseDocument(new InputSource(new StringReader(answers.get("details")))), "longName"));
            model.load(answers.get("index"), 100.0);
            assertNull(model.getEstimate());
        } finally {
            MarketDataTest.close(context, server);
        }
    }
}
