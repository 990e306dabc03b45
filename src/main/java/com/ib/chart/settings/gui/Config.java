package com.ib.chart.settings.gui;

import java.awt.Color;

/** Gives each visited row the color as a plain preset. */
class Config implements ColorEntryVisitor
{
    private final Color color;

    Config(Color color)
    {
        this.color = color;
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addPlainColor(color);
    }
}
