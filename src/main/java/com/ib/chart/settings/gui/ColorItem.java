package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ColorAccessor;

/**
 * One row of a {@link ColorChooserPanel}: a chart color under its title, shown on a sample that
 * opens a color chooser. The row edits a copy of the color; save writes the copy back.
 */
public class ColorItem implements ActionListener
{
    private final String title;
    private final AdjustableChartColor color;
    /** Shows the first color on the sample. */
    private final ColorAccessor colorAccessor;
    /** Shows the second color, or the chart background when there is none, on the sample. */
    private final ColorAccessor secondAccessor;
    /** When set, a new first color of this row becomes the background of that panel's samples. */
    private final ColorChooserPanel backgroundTarget;
    private final ChangeListener listener;
    private final JButton sample = new JButton();
    private Color editedColor;
    private Color editedSecondColor;
    private Color chartBackground;

    public ColorItem(String title, AdjustableChartColor color, ColorAccessor colorAccessor, ColorAccessor secondAccessor,
        ColorChooserPanel backgroundTarget, ChangeListener listener)
    {
        this.title = title;
        this.color = color;
        this.colorAccessor = colorAccessor;
        this.secondAccessor = secondAccessor;
        this.backgroundTarget = backgroundTarget;
        this.listener = listener;
        sample.setText(title);
        sample.setOpaque(true);
        sample.setFocusPainted(false);
        sample.addActionListener(this);
        load();
    }

    public String getTitle()
    {
        return title;
    }

    public AdjustableChartColor getColor()
    {
        return color;
    }

    public Color getEditedColor()
    {
        return editedColor;
    }

    public JComponent getSample()
    {
        return sample;
    }

    /** Takes the colors of the chart color into the row, dropping unsaved edits. */
    public void load()
    {
        editedColor = color.getColor();
        editedSecondColor = color.getSecondColor();
        updateSample();
    }

    /** Writes the edited colors into the chart color. */
    public void save()
    {
        color.setColor(editedColor);
        color.setSecondColor(editedSecondColor);
    }

    /** Puts the default colors of the chart color into the row; save stores them. */
    public void restoreDefault()
    {
        editedSecondColor = color.getDefaultChartColor().getSecondColor();
        setEditedColor(color.getDefaultChartColor().getColor());
    }

    /** The background that samples without a second color are shown on. */
    void setChartBackground(Color background)
    {
        chartBackground = background;
        updateSample();
    }

    /**
     * Sets the first color as the user picked it: the sample, the background target and the
     * listener follow.
     */
    public void setEditedColor(Color newColor)
    {
        editedColor = newColor;
        updateSample();
        if (backgroundTarget != null)
        {
            backgroundTarget.setBackgroundColor(newColor);
        }
        if (listener != null)
        {
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    /** Opens the color chooser on the edited color; cancelling it changes nothing. */
    public void actionPerformed(ActionEvent e)
    {
        Color picked = JColorChooser.showDialog(sample, title, editedColor);
        if (picked != null)
        {
            setEditedColor(picked);
        }
    }

    protected void setEditable(boolean editable)
    {
        sample.setEnabled(editable);
    }

    private void updateSample()
    {
        Color second = editedSecondColor != null ? editedSecondColor : chartBackground;
        if (secondAccessor != null)
        {
            secondAccessor.setColor(sample, second);
        }
        if (colorAccessor != null)
        {
            colorAccessor.setColor(sample, editedColor);
        }
    }
}
