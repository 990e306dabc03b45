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
        File file = write(XmlGenerator.getXml(saved, XmlGenerator.NEW_HEADER));

        ChartWindowSetting loaded = ChartWindow.loadSetting(null, file.getPath(), new ChartWindowConfig());
        assertEquals(ChartWindowSetting.LAYOUT_VERTICAL, loaded.getLayoutType());
    }

    @Test
    public void unreadableTemplateGivesNoSettingAndEmptyOneKeepsDefaults() throws Exception {
        ChartWindowConfig defaults = new ChartWindowConfig();
        assertNull(ChartWindow.loadSetting(null, write("not xml").getPath(), defaults));
        assertNull(ChartWindow.loadSetting(null, new File(write("").getPath() + ".missing").getPath(), defaults));
        assertSame(defaults, ChartWindow.loadSetting(null, write("<ChartWindowSetting/>").getPath(), defaults).getConfig());
    }
}
