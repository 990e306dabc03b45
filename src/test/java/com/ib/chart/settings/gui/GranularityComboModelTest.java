package com.ib.chart.settings.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.settings.ChartWindowConfig;

import solleza.settings.Filter;
import solleza.settings.Granularity;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriods;

public class GranularityComboModelTest {

    /**
     * Choosing a time period offers only the bar sizes that fit it, picks one of them and tells the
     * chart's toolbar.
     */
    @Test
    public void periodChoiceOffersFittingBarSizesAndTellsListener() {
        final TwsGraphSettings graph = new TwsGraphSettings();
        GranularityComboModel model = new GranularityComboModel(false, false, () -> null, () -> graph, new ChartWindowConfig());
        final List<Granularity> told = new ArrayList<Granularity>();
        model.addListener(told::add);

        TimePeriod period = TimePeriods.ONE_WEEK;
        model.setTimePeriod(period);

        long shortest = ((Filter) period.getPrimaryGranularity()).getDuration();
        long tooLong = ((Filter) period.getSecondaryGranularity()).getDuration();
        assertTrue(model.getSize() > 0);
        for (int i = 0; i < model.getSize(); i++) {
            long duration = ((Filter) model.getElementAt(i)).getDuration();
            assertTrue(duration >= shortest && duration < tooLong);
        }
        assertNotNull(model.getGranularity());
        assertEquals(1, told.size());
        assertEquals(model.getGranularity(), told.get(0));
    }

    /**
     * Refreshed after the graph dialog stored the graph on the default step, the drop down still
     * shows the chart's bar size, which the graph is queried in, without telling anyone.
     */
    @Test
    public void refreshShowsTheChartsBarSizeForAGraphOnTheDefaultStep() {
        final TwsChartSettings chart = new TwsChartSettings();
        chart.setTimePeriod(TimePeriods.ONE_DAY);
        chart.setBarSize(SettingsRegistry.forTime(60));
        final TwsGraphSettings graph = new TwsGraphSettings();
        graph.setPriceStep(SettingsRegistry.priceStep);
        GranularityComboModel model = new GranularityComboModel(false, true, () -> chart, () -> graph, new ChartWindowConfig());
        final List<Granularity> told = new ArrayList<Granularity>();
        model.addListener(told::add);

        model.refresh();

        assertEquals(SettingsRegistry.forTime(60), model.getGranularity());
        assertTrue(told.isEmpty());
    }
}
