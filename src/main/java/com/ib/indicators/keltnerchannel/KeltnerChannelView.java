/*
 * Swing settings panel for the Keltner channel. ConstructedIndicatorView handles the base average,
 * and this class adds a field for the factor of the bar range.
 * KeltnerChannelIndicator.DEVIATION_FACTOR is both the translation key of the label and the
 * settings key, so the same string must serve both uses. The superclass validates first, then the
 * factor is parsed in 0..100 and stored.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.InputParser;
import com.ib.indicators.constructed.ConstructedIndicatorView;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorSettings;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Settings view of the Keltner channel: the base average and the factor of the bar range that
 * sets the band distance, stored under KeltnerChannelIndicator.DEVIATION_FACTOR.
 */
class KeltnerChannelView extends ConstructedIndicatorView {

    /**
     * Used to fill the field for new settings, and stored as the factor when a parse error is not
     * shown.
     */
    private static final double DEFAULT_FACTOR = 2.0;

    /**
     * The label text is also passed to the parser, so the translated name appears in its error
     * message.
     */
    private final JLabel factorLabel = new JLabel(Language.translate(KeltnerChannelIndicator.DEVIATION_FACTOR));
    private final JTextField factorField = new JTextField();

    KeltnerChannelView() {
        add(factorLabel);
        add(factorField);
    }

    public String getDialogTitle() {
        return Language.translate(KeltnerChannelIndicator.KELTNER_CHANNEL);
    }

    @Override
    public void configureUIFromDefauls(IDialogAdjuster adjuster) {
        super.configureUIFromDefauls(adjuster);
        factorField.setText("" + DEFAULT_FACTOR);
    }

    @Override
    public void configureUIFromSettings(IIndicatorSettings settings, IDialogAdjuster adjuster) {
        super.configureUIFromSettings(settings, adjuster);
        factorField.setText("" + settings.getDouble(KeltnerChannelIndicator.DEVIATION_FACTOR));
    }

    @Override
    public boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors) {
        // A rejected base-average entry ends the update before the factor is touched.
        if (!super.updateSettingsFromUI(settings, showErrors)) {
            return false;
        }
        // Stays 2.0 if parsing throws with showErrors false, because the catch then falls through
        // to the put.
        double factor = DEFAULT_FACTOR;
        try {
            // Bounds 0 and 100. With showErrors, a NumberFormatException is shown in this panel
            // and the update returns false.
            factor = InputParser.parseDoubleInRange(factorField.getText(), 0, 100, factorLabel.getText());
        } catch (NumberFormatException e) {
            if (showErrors) {
                AdjustmentSettings.showError(this, e.getMessage());
                return false;
            }
        }
        settings.put(KeltnerChannelIndicator.DEVIATION_FACTOR, factor);
        return true;
    }
}
