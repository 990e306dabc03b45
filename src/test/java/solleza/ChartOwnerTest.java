package solleza;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import belvalio.chart.TwsGraphSettings;
import solleza.data.BarSeriesCollection;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeriesBidAsk;
import solleza.settings.GraphSettingTypes;
import solleza.xml.Query;

public class ChartOwnerTest {

    /**
     * Bid Ask picked in Graph Params, stored as the dialog stores it, asks for the bid and for the
     * ask, and the bid and ask bars of one time make one bar from the bid's low to the ask's high.
     */
    @Test
    public void bidAskGraphQueriesAndDrawsTheBidAndTheAsk() {
        TwsGraphSettings graph = new TwsGraphSettings();
        graph.setName("IBM");
        graph.setWhatToShow(GraphSettingTypes.BID_ASK);
        graph.setBaseWhatToShow(GraphSettingTypes.BID_ASK);
        ChartOwner owner = new ChartOwner(null, null, null);
        owner.query(graph);
        List sent = owner.takeOutgoing();
        assertEquals(2, sent.size());
        assertEquals("Bid", ((Query) sent.get(0)).getData());
        assertEquals("Ask", ((Query) sent.get(1)).getData());

        String[] names = graph.getSourceType().getSeriesNames(graph, "IBM");
        HighLowDataSeriesBidAsk series = new HighLowDataSeriesBidAsk(new BarSeriesCollection(), graph, names[2], 60000L, 1000L, null);
        series.add(new HighLowDataItem(98.0, 98.6, 98.2, 98.4, 98.3, new Date(-60000L), new Date(0L), null, false, 0L, 60000L, 1, 60000L), names[0]);
        series.add(new HighLowDataItem(99.0, 99.6, 99.2, 99.4, 99.3, new Date(0L), new Date(60000L), null, false, 0L, 60000L, 1, 60000L), names[0]);
        series.add(new HighLowDataItem(99.1, 99.8, 99.3, 99.5, 99.4, new Date(0L), new Date(60000L), null, false, 0L, 60000L, 1, 60000L), names[1]);
        HighLowDataItem bar = series.getDataItem(1);
        assertEquals(2, series.getItemCount());
        assertEquals(99.0, bar.getLow(), 0.0);
        assertEquals(99.8, bar.getHigh(), 0.0);
        assertEquals(99.4, bar.getOpen(), 0.0);
        assertEquals(99.5, bar.getClose(), 0.0);
    }

    /**
     * A graph removed while its query is the last pending one ends the chart's queries, and its
     * queries still waiting in a batch are not sent.
     */
    @Test
    public void aRemovedGraphEndsTheQueriesAndSendsNoMore() {
        final int[] ended = {0};
        ChartOwner owner = new ChartOwner(null, null, null) {
            public void onEndAllPendingQuery() {
                ended[0]++;
            }
        };
        TwsGraphSettings graph = new TwsGraphSettings();
        graph.setName("IBM");
        owner.query(graph);
        Vector batch = new Vector();
        owner.requestData(graph, batch, null, null, 0L);
        owner.cancel("IBM");
        assertEquals(1, ended[0]);
        owner.takeOutgoing();
        owner.sendQueries(batch);
        assertEquals(0, owner.takeOutgoing().size());
    }
}
