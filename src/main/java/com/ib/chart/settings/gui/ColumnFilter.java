package com.ib.chart.settings.gui;

/** Gives each visited row a spacer between its presets. */
class ColumnFilter implements ChartTraderHotkey
{
    static final ColumnFilter INSTANCE = new ColumnFilter();

    private ColumnFilter()
    {
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addSpacer();
    }
}
