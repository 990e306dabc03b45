/*
 * Runs a MovingAverageManager end to end with no server. A connect event makes the manager queue a
 * historical query, which the test takes from the data settings. The test then feeds a result set
 * for that query through AppContext's message processing and waits for the event thread before
 * reading the average that the listener received. The bar helper builds one XML bar in which only
 * the times and the close vary.
 */
package feature.algotrader.movingaverages;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.algotrader.TimeUnit;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.Config;

import solleza.xml.Query;

public class MovingAverageManagerTest {

    /**
     * Open, high, low, volume and count are fixed, so the average can only follow the closes.
     */
    private static String bar(String start, String end, String close) {
        return "<Bar><time>" + start + "</time><endTime>" + end + "</endTime><open>10</open><high>12</high>"
                + "<low>9</low><close>" + close + "</close><volume>100</volume><count>3</count></Bar>";
    }

    /**
     * The hidden chart's query goes out in the bars of the look-back window, over its length; its answer reaches
     * the manager, which works out the average of the bars' closes and tells its algos.
     */
    @Test
    public void theAnswerOfTheHiddenChartGivesTheAlgosTheAverage() throws Exception {
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setSymbol("IBM");
        ibm.setSecTypeCode("STK");
        ibm.setExchange("SMART");
        final List averages = new ArrayList();
        // The key asks for a plain moving average over 2 minutes of the IBM stock contract.
        MovingAverageManager manager = new MovingAverageManager(new MovingAverageKey(ibm, Algorithm.MOVING_AVG, 2, TimeUnit.MINUTES, true));
        manager.addListener(new MovingAveragesAware() {
            public void onMovingAverage(double average) {
                averages.add(Double.valueOf(average));
            }

            public void onMovingAverageError(String message) {
            }
        });
        // The connect event is what makes the manager queue its query.
        new ConnectionRefreshListener(manager).onConnected();
        List outgoing = manager.getDataSettings().takeOutgoing();
        Query query = (Query) outgoing.get(0);
        // Two minutes go out as a length of "120 S", in bars of "30 secs".
        assertEquals("120 S", query.getTimeLength());
        assertEquals("30 secs", query.getStep());
        // The message is of type W, and its tag 6118 holds a result set keyed by the query's id,
        // which routes the answer back to this manager. It is marked complete and last, and it
        // carries three bars closing at 10, 11 and 13.
        AppContext.getInstance().processMessage("35=W" + Config.SEPARATOR_CHAR + "6118=<ResultSet><key>" + query.getId()
                + "</key><complete>true</complete><last>true</last><events>" + bar("20261217-14:30:00", "20261217-14:31:00", "10")
                + bar("20261217-14:31:00", "20261217-14:32:00", "11") + bar("20261217-14:32:00", "20261217-14:33:00", "13")
                + "</events></ResultSet>" + Config.SEPARATOR_CHAR);
        // An empty task on the event thread returns only after the tasks queued before it have
        // run, so the listener has been told by then.
        SwingUtilities.invokeAndWait(() -> { });
        // (10 + 11 + 13) / 3 = 11.333…; the test checks the last average received.
        assertEquals((10 + 11 + 13) / 3.0, ((Double) averages.get(averages.size() - 1)).doubleValue(), 1e-9);
    }
}
