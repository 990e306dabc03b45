package com.ib.chart.settings.gui;

import java.awt.Color;
import java.util.ArrayList;

import cybezo.settings.ColorEntryActions;

/**
 * Raw list whose elements must all be ColorEntryRow instances, because forEachEntry casts each
 * one.
 */
public class ColorEntryList extends ArrayList implements ColorEntryActions
{
    public ColorEntryList()
    {
    }

    /**
     * Appends nothing. A AddPlainColorVisitor for this color is applied to every existing entry.
     */
    public void addPlainColor(Color color)
    {
        forEachEntry(new AddPlainColorVisitor(color));
    }

    public void addAdjustableColor(Color color)
    {
        forEachEntry(new AddAdjustableColorVisitor(color));
    }

    public void addSeparator()
    {
        forEachEntry(AddSeparatorVisitor.INSTANCE);
    }

    public void addSpacer()
    {
        forEachEntry(AddSpacerVisitor.INSTANCE);
    }

    public void addGap()
    {
        forEachEntry(AddGapVisitor.action);
    }

    /**
     * Visits entries in list order, and an empty list visits none. A non-ColorEntryRow element
     * throws ClassCastException. With ChartSettingsDialog.flag set, only the first entry is
     * visited.
     */
    public void forEachEntry(ColorEntryVisitor visitor)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        for (Object item : this)
        {
            visitor.visit((ColorEntryRow) item);
            if (extraFlag)
            {
                break;
            }
        }
    }
}
