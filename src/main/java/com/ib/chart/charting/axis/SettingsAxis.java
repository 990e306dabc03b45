/*
 * Axis for a graph that has its own settings object: it adds no tick units, keeps zero out of the
 * auto range, and formats labels as percentages when the settings use a percent scale.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.gui.MarketPriceFormat;
import com.ib.chart.gui.RenderConfig;

import java.text.NumberFormat;

import solleza.settings.BaseGraphSetting;
import jclient.Formats;

import org.jfree.data.RangeInfo;

class SettingsAxis extends ChartAxis
{
// - Fields --------------------------------------------------------------------------------------

    final BaseGraphSetting settings;

    final ChartModel model;
    final AxisBinder binder;

// - Constructor ---------------------------------------------------------------------------------

    SettingsAxis(AxisBinder binder, int axisIndex, String id, ChartModel model, RangeInfo rangeInfo, MarketPriceFormat format, RenderConfig renderConfig, BaseGraphSetting settings, ChartModel chartModel)
    {
        super(axisIndex, id, model, rangeInfo, format, renderConfig);

        this.binder = binder;
        this.settings = settings;
        this.model = chartModel;
    }

    @Override
    public void configureAxis()
    {
        setAutoRangeIncludesZero(false);
    } 

    public NumberFormat getNumberFormatOverride()
    {
        NumberFormat format = null;
        // High-precision display picks percentFormat and other displays pick percentFormatTwo;
        // without a percent scale, whatever override the base axis holds is returned, which may be
        // null.
        if (settings.isPercentScale())
        {
            format = model.getContext().getDisplaySettings().isHighPrecision()
                ? Formats.percentFormat
                : Formats.percentFormatTwo;
        }
        else
            format = super.getNumberFormatOverride();

        return format;
    };
}
