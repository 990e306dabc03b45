package com.ib.chart.settings.gui;

/** Gives each visited row a spacer between its presets. */
class ColumnFilter implements ColorEntryVisitor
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
