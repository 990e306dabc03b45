package solleza.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import belvalio.chart.TwsGraphSettings;
import solleza.settings.GraphSettingTypes;

public class QueryBuilderTest {

    /** What To Show picked in Graph Params, stored as the dialog stores it, is what the query asks for. */
    @Test
    public void queryAsksForTheDataPickedInTheGraphSettingsDialog() {
        TwsGraphSettings graph = new TwsGraphSettings();
        graph.setWhatToShow(GraphSettingTypes.HISTORICAL_VOLATILITY);
        graph.setBaseWhatToShow(GraphSettingTypes.HISTORICAL_VOLATILITY);
        Query query = new QueryBuilder(1).createRequest(graph, "chart1", 2);
        assertEquals("HistVol", query.getData());
    }
}
