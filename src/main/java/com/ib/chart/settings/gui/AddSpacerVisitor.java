package com.ib.chart.settings.gui;

/** Gives each visited row a spacer between its presets. */
class AddSpacerVisitor implements ColorEntryVisitor
{
    static final AddSpacerVisitor INSTANCE = new AddSpacerVisitor();

    private AddSpacerVisitor()
    {
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addSpacer();
    }
}
