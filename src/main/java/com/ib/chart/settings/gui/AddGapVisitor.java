package com.ib.chart.settings.gui;

/** Gives each visited row a gap between its presets. */
class AddGapVisitor implements ColorEntryVisitor
{
    static final AddGapVisitor action = new AddGapVisitor();

    private AddGapVisitor()
    {
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addGap();
    }
}
