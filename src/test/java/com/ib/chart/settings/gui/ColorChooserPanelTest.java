/*
 * Checks that a color chooser panel keeps each row's edit apart from the chart color it stands for
 * until the panel saves. Load, save and restore defaults are called on the panel, while edits and
 * samples are read on the rows. The second test shows that a row given the panel as its background
 * target repaints the samples of the panel's other rows.
 */
package com.ib.chart.settings.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ConstantChartColor;

public class ColorChooserPanelTest {

    @Test
    public void editsReachTheChartColorOnlyWhenSaved() {
        // Built from the white background preset, so the color starts as white, as the first
        // assertion shows.
        AdjustableChartColor color = new AdjustableChartColor(ConstantChartColor.WHITE_BACKGROUND);
        ColorChooserPanel panel = new ColorChooserPanel(false);
        ColorEntryRow row = new ColorEntryRow("Background", color, ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, null, false);
        panel.addEntry(row);

        // An edit changes only the row. Loading copies the stored white back into the row and
        // throws the red away.
        row.setEditedColor(Color.RED);
        assertEquals(Color.WHITE, color.getColor());
        panel.loadColors();
        assertEquals(Color.WHITE, row.getEditedColor());

        row.setEditedColor(Color.RED);
        panel.saveColors();
        assertEquals(Color.RED, color.getColor());

        // Restoring defaults only resets the rows to their preset. The color keeps red until the
        // next save writes white.
        panel.restoreDefaults();
        assertEquals(Color.RED, color.getColor());
        panel.saveColors();
        assertEquals(Color.WHITE, color.getColor());
    }

    @Test
    public void aRowWithABackgroundTargetRecolorsTheSamplesOfThatPanel() {
        ColorChooserPanel panel = new ColorChooserPanel(false);
        AdjustableChartColor background = new AdjustableChartColor(ConstantChartColor.WHITE_BACKGROUND);
        AdjustableChartColor line = new AdjustableChartColor(ConstantChartColor.WHITE_BACKGROUND);
        line.setColor(Color.BLUE);
        line.setSecondColor(null);
        // The fifth argument is the panel, which makes this row its background target. The line
        // row passes null there.
        ColorEntryRow backgroundRow = new ColorEntryRow("Background", background, BackgroundContrastAccessor.getInstance2(),
                BackgroundContrastAccessor.getInstance2(), panel, null, false);
        ColorEntryRow lineRow = new ColorEntryRow("Line", line, ForegroundColorAccessor.getInstance(),
                BackgroundColorAccessor.getInstance(), null, null, false);
        panel.addEntry(backgroundRow);
        panel.addEntry(lineRow);

        // The line row's sample takes black as its background while keeping its own blue
        // foreground.
        backgroundRow.setEditedColor(Color.BLACK);
        // the line row has no second color, so its sample shows on the chart background
        assertEquals(Color.BLACK, lineRow.getSample().getBackground());
        assertEquals(Color.BLUE, lineRow.getSample().getForeground());
    }
}
