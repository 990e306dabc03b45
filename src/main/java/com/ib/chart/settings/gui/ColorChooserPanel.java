package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Table of chart colors: one row per {@link ColorItem}, its title and its sample. Rows are shown
 * on the chart background, every other row on the alternate background.
 */
public class ColorChooserPanel extends JPanel
{
    private final boolean readOnly;
    private final List items = new ArrayList();
    /** Items added with addColorItem that initialize has not laid out yet. */
    private final List pending = new ArrayList();
    private Color backgroundColor;
    private Color alternateBackgroundColor;

    public ColorChooserPanel()
    {
        this(false);
    }

    public ColorChooserPanel(boolean readOnly)
    {
        super(new GridBagLayout());
        this.readOnly = readOnly;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    /** Adds an item; it is shown once {@link #initialize()} runs. */
    public void addColorItem(ColorItem item)
    {
        pending.add(item);
    }

    /** Adds a row and shows it at once. */
    public void addEntry(ColorEntryRow entry)
    {
        addRow(entry);
    }

    /** Lays out the items added with addColorItem and loads their colors. */
    public void initialize()
    {
        for (Iterator it = pending.iterator(); it.hasNext();)
        {
            ColorItem item = (ColorItem) it.next();
            addRow(item);
            item.load();
        }
        pending.clear();
        revalidate();
    }

    private void addRow(ColorItem item)
    {
        int row = items.size();
        items.add(item);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.insets = new Insets(1, 4, 1, 4);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        add(new JLabel(item.getTitle()), c);
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(item.getSample(), c);
        item.setChartBackground(getRowBackground(row));
    }

    public void setBackgroundColor(Color color)
    {
        backgroundColor = color;
        updateRowBackgrounds();
    }

    public void setAlternateBackgroundColor(Color color)
    {
        alternateBackgroundColor = color;
        updateRowBackgrounds();
    }

    private Color getRowBackground(int row)
    {
        return row % 2 == 1 && alternateBackgroundColor != null ? alternateBackgroundColor : backgroundColor;
    }

    private void updateRowBackgrounds()
    {
        for (int i = 0; i < items.size(); i++)
        {
            ((ColorItem) items.get(i)).setChartBackground(getRowBackground(i));
        }
    }

    /** Every row takes its color again, dropping unsaved edits. */
    public void loadColors()
    {
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            ((ColorItem) it.next()).load();
        }
    }

    /** Every row writes its edited color into its chart color. */
    public void saveColors()
    {
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            ((ColorItem) it.next()).save();
        }
    }

    /** Stores the edits, as saveColors does. */
    public void applyChanges()
    {
        saveColors();
    }

    /** Every row shows its default color; saveColors stores them. */
    public void restoreDefaults()
    {
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            ((ColorItem) it.next()).restoreDefault();
        }
    }
}
