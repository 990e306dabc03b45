package com.ib.chart.settings.gui;

/** Gives each visited row a separator between its presets. */
class MenuCleanupTask implements ColorEntryVisitor
{
    static final MenuCleanupTask INSTANCE = new MenuCleanupTask();

    private MenuCleanupTask()
    {
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addSeparator();
    }
}
