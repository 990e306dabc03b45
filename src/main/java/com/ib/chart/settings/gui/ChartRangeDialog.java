/*
 * Dialog for a chart's fixed price range. Two PriceSpinners for the instrument are prefilled from
 * the TwsChartSettings bounds, or from the given Range wherever a stored bound is zero, and are
 * laid out under a centered title. onOk commits both spinners and requires valid numbers with
 * lower strictly below upper; only then does it write both bounds to the settings and return true.
 * In every other case it shows an error and returns false.
 */
package com.ib.chart.settings.gui;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.Instrument2;

import belvalio.chart.TwsChartSettings;

import veldaren.spinner.PriceSpinner;

import jutils.AdjustmentSettings;
import jutils.BaseDialog;
import jutils.MessageBox;

import org.jfree.data.Range;

import trader.common.tag.LabelTag;
import trader.common.tag.Tags;
import trader.order.entry.FormPanel;

public class ChartRangeDialog extends BaseDialog
{
    /**
     * Written only by onOk, and only after the range passes its check, so cancelling or failing
     * leaves the stored bounds as they were.
     */
    private final TwsChartSettings settings;
    private final PriceSpinner lowerSpinner;
    private final PriceSpinner upperSpinner;

    public ChartRangeDialog(JFrame parent, TwsChartSettings settings, Instrument2 instrument, Range range)
    {
        super(parent);
        this.settings = settings;
        lowerSpinner = new PriceSpinner(instrument);
        upperSpinner = new PriceSpinner(instrument);

        // A stored bound of zero falls back to the given range
        double lowerValue = settings.getLowerBound() == 0 ? range.getLowerBound() : settings.getLowerBound();
        double upperValue = settings.getUpperBound() == 0 ? range.getUpperBound() : settings.getUpperBound();

        // Example: stored lower 0 and upper 105.5, with a given range of 98 to 110, show 98 and
        // 105.5.
        lowerSpinner.setValue(lowerValue);
        upperSpinner.setValue(upperValue);

        buildLayout();
    }

    /**
     * The title label is centered by glue on both sides, and the upper bound row is placed above
     * the lower one.
     */
    private void buildLayout()
    {
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        JPanel labelPanel = new JPanel();
        labelPanel.add(Box.createHorizontalGlue());
        labelPanel.add(new LabelTag(Tags.CHART_RANGE));
        labelPanel.add(Box.createHorizontalGlue());
        topPanel.add(labelPanel);

        FormPanel fieldsPanel = new FormPanel();
        fieldsPanel.addRow(new LabelTag(Tags.UPPER_BOUND), upperSpinner);
        fieldsPanel.addRow(new LabelTag(Tags.LOWER_BOUND), lowerSpinner);

        JPanel glueFieldsPanel = new JPanel();
        glueFieldsPanel.add(Box.createGlue());
        glueFieldsPanel.add(fieldsPanel);
        glueFieldsPanel.add(Box.createGlue());

        topPanel.add(glueFieldsPanel);

        setContent((JComponent) topPanel);

        setTitle(Tags.CHART_RANGE.getText());

        // pack must run before placeOnScreen so that the dialog's final size is known when it is
        // placed.
        pack();
        placeOnScreen();
    }

    /**
     * Example: lower 120 and upper 100 give cmp 1, so the range is logged, the error is shown and
     * false is returned; equal bounds give cmp 0 and are rejected the same way. With
     * ChartSettingsDialog.flag set, the checks are skipped, nothing is saved, and the error is
     * shown with false returned.
     */
    @Override
    public boolean onOk()
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        boolean valid = false;
        try
        {
            // Both spinners are committed before either value is read, so a parse failure in
            // either one stops before anything is stored.
            lowerSpinner.commitEdit();
            upperSpinner.commitEdit();
        }
        catch (java.text.ParseException e)
        {
            // Text that is no number is rejected; nothing is saved and the dialog stays open.
            MessageBox.showError(this, Tags.INVALID_RANGE);
            return false;
        }

        double lower = lowerSpinner.getDoubleValue();
        double upper = upperSpinner.getDoubleValue();
        if (!extraFlag)
        {
            if (AdjustmentSettings.isValidNumber(lower))
            {
                valid = AdjustmentSettings.isValidNumber(upper);
                if (valid)
                {
                    // Only cmp below zero, meaning a strictly smaller lower bound, leads to
                    // saving.
                    int cmp = lower < upper ? -1 : (lower == upper ? 0 : 1);
                    if (cmp < 0)
                    {
                        // Both bounds are written together, so the settings never hold a
                        // half-updated range.
                        settings.setLowerBound(lower);
                        settings.setUpperBound(upper);
                        return true;
                    }
                }
            }

            AdjustmentSettings.logError("Invalid range: " + lower + " - " + upper);
            valid = false;
        }

        MessageBox.showError(this, Tags.INVALID_RANGE);
        return valid;
    }
}
