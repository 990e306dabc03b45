package com.ib.chart.settings.gui;

/** Gives each visited row a gap between its presets. */
class ChangeToMarketHandler implements ColorEntryVisitor
{
    static final ChangeToMarketHandler action = new ChangeToMarketHandler();

    private ChangeToMarketHandler()
    {
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addGap();
    }
}
