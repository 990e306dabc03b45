/*
 * Tests which charts offer the extended graph choices. It also checks that graph settings written
 * to XML and parsed back keep what they show, their style, and the graph setting a study is drawn
 * from. The helper builds an initialized chart holding one graph for a contract of the given
 * security type.
 */
package belvalio.chart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Instrument2;
import mivalia.XmlGenerator;
import mivalia.XmlParser;
import solleza.settings.GraphSettingPresets;
import solleza.settings.GraphSettingTypes;
import solleza.settings.GraphStyle;
import solleza.settings.WhatToShow;

public class TwsChartSettingsTest {

    private static TwsChartSettings chartOf(String secType) {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setSecTypeCode(secType);
        TwsChartSettings chart = new TwsChartSettings();
        chart.initialize();
        TwsGraphSettings graph = TwsGraphSettings.forInstrument(contract);
        graph.setId(TwsGraphSettings.keyFor("A", null));
        chart.getGraphMap().put(graph.getId(), graph);
        return chart;
    }

    @Test
    public void onlyACombosChartOffersEveryKindOfGraph() {
        // Only a combo contract turns the extended choices on; a stock chart and an empty,
        // uninitialized chart do not.
        assertTrue(chartOf(Instrument2.COMBO_CODE).usesExtendedChoices(null));
        assertFalse(chartOf("STK").usesExtendedChoices(null));
        assertFalse(new TwsChartSettings().usesExtendedChoices(null));
    }

    @Test
    public void aChartFileReadsBackWhatItsGraphShows() throws Exception {
        // Covers one preset and one type constant; assertSame requires the parser to give back the
        // very same constants, not equal copies.
        for (WhatToShow kind : new WhatToShow[] { GraphSettingPresets.MIDPOINT, GraphSettingTypes.HISTORICAL_VOLATILITY_BARS }) {
            TwsGraphSettings graph = new TwsGraphSettings();
            graph.setWhatToShow(kind);
            TwsGraphSettings read = new TwsGraphSettings();
            XmlParser.parse(read, XmlGenerator.getXml(graph, XmlGenerator.NEW_HEADER));
            assertSame(kind, read.getWhatToShow());
        }
        TwsGraphSettings graph = new TwsGraphSettings();
        graph.setCandlestick(true);
        // a study's graph keeps the kind of the bars it is drawn from (its name is made of it)
        graph.setGraphSetting(GraphSettingPresets.MIDPOINT);
        TwsGraphSettings read = new TwsGraphSettings();
        XmlParser.parse(read, XmlGenerator.getXml(graph, XmlGenerator.NEW_HEADER));
        // setCandlestick(true) is expected to read back as the CANDLES style.
        assertSame(GraphStyle.CANDLES, read.getGraphStyle());
        assertSame(GraphSettingPresets.MIDPOINT, read.getGraphSetting());
    }
}
