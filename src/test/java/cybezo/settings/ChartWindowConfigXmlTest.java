/*
 * Checks that a ChartWindowConfig written to XML by XmlGenerator and parsed back by XmlParser into
 * a new config keeps its granularity and time period. A config with nothing set reads back with
 * the priceStep granularity.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriods;

public class ChartWindowConfigXmlTest {

    @Test
    public void aSavedChartWindowConfigReadsBackWithItsBarSizeAndPeriod() throws Exception {
        ChartWindowConfig config = new ChartWindowConfig();
        config.setGranularity(SettingsRegistry.volumeStep);
        config.setTimePeriod(TimePeriods.TWO_WEEKS);

        ChartWindowConfig read = new ChartWindowConfig();
        XmlParser.parse(read, XmlGenerator.getXml(config, XmlGenerator.NEW_HEADER));

        // assertSame requires the parsed granularity to be the registry's own volumeStep object,
        // not an equal copy.
        assertSame(SettingsRegistry.volumeStep, read.getGranularities());
        assertEquals(TimePeriods.TWO_WEEKS, read.getTimePeriod());

        ChartWindowConfig plain = new ChartWindowConfig();
        XmlParser.parse(plain, XmlGenerator.getXml(new ChartWindowConfig(), XmlGenerator.NEW_HEADER));
        assertSame(SettingsRegistry.priceStep, plain.getGranularities());
    }
}
