/*
 * Round-trips chart window settings through temporary files. Settings are written as XML with
 * XmlGenerator and read back through ChartWindow.loadSetting, which must keep the layout, the
 * graph's source type and its time step. Unreadable or missing files give null, and a file holding
 * only the root element keeps the defaults passed in.
 */
package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;

import belvalio.chart.ChartWindowSetting;

import cybezo.settings.ChartWindowConfig;

import mivalia.XmlGenerator;

import org.junit.Test;

public class ChartTemplateFileTest {

    /**
     * Writes the text in the platform default encoding to a temp file that is deleted when the JVM
     * exits.
     */
    private static File write(String text) throws Exception {
        File file = File.createTempFile("chart", ".tpl");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes());
        out.close();
        return file;
    }

    @Test
    public void templateFileIsReadBackAsSaved() throws Exception {
        ChartWindowSetting saved = new ChartWindowSetting();
        saved.setLayoutType(ChartWindowSetting.LAYOUT_VERTICAL);
        belvalio.chart.TwsChartSettings ibm = new belvalio.chart.TwsChartSettings();
        belvalio.chart.TwsGraphSettings graph = new belvalio.chart.TwsGraphSettings();
        // The graph is stored in the chart's map under its own id.
        graph.setId(belvalio.chart.TwsGraphSettings.keyFor("IBM", null));
        // A time step of 60000 ms, which the loaded graph must keep.
        graph.setTimeStep(new solleza.settings.TimeStep(60000L));
        ibm.getGraphMap().put(graph.getId(), graph);
        saved.addChartSettings(ibm);
        File file = write(XmlGenerator.getXml(saved, XmlGenerator.NEW_HEADER));

        ChartWindowSetting loaded = ChartWindow.loadSetting(null, file.getPath(), new ChartWindowConfig());
        assertEquals(ChartWindowSetting.LAYOUT_VERTICAL, loaded.getLayoutType());
        // the chart's graph keeps its value source (the constant itself) and its time step
        belvalio.chart.TwsChartSettings chart = (belvalio.chart.TwsChartSettings) loaded.getChartSettings().get(0);
        assertSame(solleza.settings.SourceTypes.PRIMARY, chart.getPrimaryGraph().getSourceType());
        assertEquals(60000L, chart.getPrimaryGraph().getTimeStep().getMillis());
    }

    @Test
    public void unreadableTemplateGivesNoSettingAndEmptyOneKeepsDefaults() throws Exception {
        ChartWindowConfig defaults = new ChartWindowConfig();
        // Text that is not XML gives null rather than an exception.
        assertNull(ChartWindow.loadSetting(null, write("not xml").getPath(), defaults));
        // Appending .missing to the path names a file that does not exist, and that also gives
        // null.
        assertNull(ChartWindow.loadSetting(null, new File(write("").getPath() + ".missing").getPath(), defaults));
        // A file holding only the empty root element loads, and its config is the very defaults
        // object passed in.
        assertSame(defaults, ChartWindow.loadSetting(null, write("<ChartWindowSetting/>").getPath(), defaults).getConfig());
    }
}
