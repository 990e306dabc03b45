package com.ib.chart.settings.gui;

/** Gives each visited row a separator between its presets. */
class AddSeparatorVisitor implements ColorEntryVisitor
{
    static final AddSeparatorVisitor INSTANCE = new AddSeparatorVisitor();

    private AddSeparatorVisitor()
    {
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addSeparator();
    }
}
