package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.ChartToolbarItem;

import jclient.AppResources;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

public class ChartModuleTest {

    /**
     * The client loads the chart module by name; a chart window's toolbar saved with the settings
     * reads back with the chart's own actions.
     */
    @Test
    public void aSavedToolbarReadsBackWithTheChartsOwnActions() throws Exception {
        ArChartToolbarItem saved = AppResources.chartFactory.createToolbarItems(false);

        ArChartToolbarItem items = new ArChartToolbarItem();
        XmlParser.parse(items, XmlGenerator.getXml(saved, XmlGenerator.NEW_HEADER));

        assertEquals(saved.size(), items.size());
        assertSame(ChartActions.toolBarActions[0], ((ChartToolbarItem) items.get(0)).getAction());
    }
}
