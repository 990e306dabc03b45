package com.ib.chart.settings.gui;

/**
 * What {@link ColorEntryList#forEachEntry} does with each color row.
 */
public interface ColorEntryVisitor
{
    void visit(ColorEntryRow entry);
}
