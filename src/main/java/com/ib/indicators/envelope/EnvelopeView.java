/*
 * Swing settings panel for the envelope: ConstructedIndicatorView supplies the base-average
 * entries, and this class adds one percent field beside its label. The field is filled either from
 * the default or from the stored "calculationParameter". On update the superclass validates its
 * own entries first, and only then is the percent parsed and written back under the same key.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.InputParser;
import com.ib.indicators.constructed.ConstructedIndicatorView;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorSettings;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Settings view of the envelope: the base average and the band distance in percent, stored as
 * "calculationParameter".
 */
class EnvelopeView extends ConstructedIndicatorView {

    /**
     * Fills the field when there are no settings, and is also the value stored when parsing fails
     * while errors are not shown.
     */
    private static final double DEFAULT_PERCENT = 2.5;

    private final JLabel percentLabel = new JLabel(Language.translate("Envelope_Percent"));
    private final JTextField percentField = new JTextField();

    EnvelopeView() {
        add(percentLabel);
        add(percentField);
    }

    public String getDialogTitle() {
        return Language.translate("Envelope");
    }

    @Override
    public void configureUIFromDefauls(IDialogAdjuster adjuster) {
        super.configureUIFromDefauls(adjuster);
        percentField.setText("" + DEFAULT_PERCENT);
    }

    @Override
    public void configureUIFromSettings(IIndicatorSettings settings, IDialogAdjuster adjuster) {
        super.configureUIFromSettings(settings, adjuster);
        percentField.setText("" + settings.getDouble("calculationParameter"));
    }

    @Override
    public boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors) {
        // If the superclass rejects its entries, nothing from this view is written.
        if (!super.updateSettingsFromUI(settings, showErrors)) {
            return false;
        }
        // When the parse throws and showErrors is false, the catch neither returns nor changes
        // this value, so 2.5 is stored silently.
        double percent = DEFAULT_PERCENT;
        try {
            // The accepted range is 0 to 100. With showErrors set, a NumberFormatException shows
            // its message and rejects the whole update.
            percent = InputParser.parseDoubleInRange(percentField.getText(), 0, 100, percentLabel.getText());
        } catch (NumberFormatException e) {
            if (showErrors) {
                AdjustmentSettings.showError(this, e.getMessage());
                return false;
            }
        }
        settings.put("calculationParameter", percent);
        return true;
    }
}
