package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeListener;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ColorAccessor;
import cybezo.settings.ColorEntryActions;

/**
 * A color row of the chart colors panel. A read-only row cannot be changed. Besides the color
 * chooser, the row offers the preset colors that it is given through {@link ColorEntryActions}
 * in a popup of its sample (right click).
 */
public class ColorEntryRow extends ColorItem implements ColorEntryActions
{
    private final boolean readOnly;
    private final JPopupMenu presets = new JPopupMenu();

    public ColorEntryRow(String title, AdjustableChartColor color, ColorAccessor colorAccessor, ColorAccessor secondAccessor,
        ColorChooserPanel backgroundTarget, ChangeListener listener, boolean readOnly)
    {
        super(title, color, colorAccessor, secondAccessor, backgroundTarget, listener);
        this.readOnly = readOnly;
        setEditable(!readOnly);
        getSample().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                showPresets(e);
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                showPresets(e);
            }
        });
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    private void showPresets(MouseEvent e)
    {
        if (e.isPopupTrigger() && !readOnly && presets.getComponentCount() > 0)
        {
            presets.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /** A preset that sets the color as it is. */
    public void addPlainColor(final Color color)
    {
        presets.add(createPresetItem(color, false));
    }

    /** A preset that opens the color chooser on the color, so the user adjusts it first. */
    public void addAdjustableColor(final Color color)
    {
        presets.add(createPresetItem(color, true));
    }

    public void addSeparator()
    {
        presets.addSeparator();
    }

    public void addSpacer()
    {
        presets.add(Box.createVerticalStrut(2));
    }

    public void addGap()
    {
        presets.add(Box.createVerticalStrut(8));
    }

    private JMenuItem createPresetItem(final Color color, final boolean adjust)
    {
        JMenuItem item = new JMenuItem(adjust ? "..." : " ");
        item.setOpaque(true);
        item.setBackground(color);
        item.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setEditedColor(color);
                if (adjust)
                {
                    ColorEntryRow.this.actionPerformed(e);
                }
            }
        });
        return item;
    }
}
