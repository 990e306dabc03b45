package com.ib.chart.settings.gui;

/**
 * What {@link ColorEntryList#forEachEntry} does with each color row.
 */
public interface ChartTraderHotkey
{
    void visit(ColorEntryRow entry);
}
