package com.ib.chart.settings.gui;

import java.awt.Color;

/** Gives each visited row the color as an adjustable preset. */
class CashDividendAnnotation implements ColorEntryVisitor
{
    private final Color color;

    CashDividendAnnotation(Color color)
    {
        this.color = color;
    }

    public void visit(ColorEntryRow entry)
    {
        entry.addAdjustableColor(color);
    }
}
