package com.ib.chart.settings.gui;

import java.awt.Color;

/** Gives each visited row the color as an adjustable preset. */
class AddAdjustableColorVisitor implements ColorEntryVisitor
{
    private final Color color;

    AddAdjustableColorVisitor(Color color)
    {
        this.color = color;
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addAdjustableColor(color);
    }
}
