package com.ib.chart.settings.gui;

import javax.swing.JComponent;
import javax.swing.JFrame;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import jutils.OkCancelDialog;

/** A dialog for changing a chart color */
public abstract class ChartColorDialog extends OkCancelDialog {
    // UI components
    private final ColorChooserPanel colorPanel = new ColorChooserPanel();

    // Dialog args
    private final ChartColorMgr colorMgr;
    /**
     * Holds a clone of the caller's color. The panel edits this copy, and subclasses pass it on in
     * applyColor.
     */
    protected final AdjustableChartColor color;

    // Content settings
    private final String nameKey;
    private final String titleKey;

    /** Implemented in subclasses to apply the changes */
    protected abstract void applyColor();

    /**
     * buildUi runs inside the constructor, so nameKey and titleKey must be assigned before it is
     * called.
     */
    public ChartColorDialog(final JFrame parentFrame, final ChartColorMgr colorMgr, final AdjustableChartColor color, final String nameKey, final String titleKey) {
        super(parentFrame, false);

        this.colorMgr = colorMgr;
        this.color = (AdjustableChartColor) color.clone();

        //
        // Settings
        // 
        this.nameKey = nameKey;
        this.titleKey = titleKey;

        //
        // Build the dialog
        // 
        buildUi();
    }

    /** Builds the user interface */
    private void buildUi() {
        // The single color item edits the cloned color. The panel then gets the chart's background
        // and alternate background colors after initialize.
        colorPanel.addColorItem(new ColorItem(Language.get(nameKey), color, ForegroundColorAccessor.getInstance(), BackgroundColorAccessor.getInstance(), null, null));
        colorPanel.initialize();
        colorPanel.setBackgroundColor(colorMgr.getChartBackgroundColor().getColor());
        colorPanel.setAlternateBackgroundColor(colorMgr.getChartBackgroundColor().getAlternateColor());

        // Add the panel
        setContent((JComponent) colorPanel);

        // Set the title
        setTitle(Language.get(titleKey));

        // Pack and position the dialog
        pack();
        positionDialog();
    }

    @Override
    public boolean onOk() {
        // The panel's edits must reach the cloned color before applyColor reads it. Returning true
        // accepts the OK.
        colorPanel.applyChanges();

        // Apply changes
        applyColor();

        return true;
    }
}
