package com.ib.chart.settings.gui;

import java.awt.Color;

/** Gives each visited row the color as a plain preset. */
class AddPlainColorVisitor implements ColorEntryVisitor
{
    private final Color color;

    AddPlainColorVisitor(Color color)
    {
        this.color = color;
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addPlainColor(color);
    }
}
