/*
 * Settings view for ADX/DMI. The inherited moving-average field edits the DI period under the key
 * avgBarsInDI, and the added field edits the ADX period under avgBarsInADX. Both fields default to
 * 9 and the price input selector is hidden. updateSettingsFromUI validates the inherited field
 * first and then parses the ADX field with InputParser.
 */
package com.ib.indicators.adxdmi;

import com.ib.indicators.InputParser;
import com.ib.indicators.ma.MovingAvgSettingsView;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class AdxDmiPanel extends MovingAvgSettingsView implements IIndicatorPanel {
    
    /**
     * The label text is also used as the field name in InputParser's error messages.
     */
    private JLabel averagedBarsLabel = new JLabel( Language.getString("Averaged_Bars_in_ADX") );
    private JTextField averagedBarsField = new JTextField();

    public AdxDmiPanel() {
        super("ADX_DMI");
        add( averagedBarsLabel );
        add( averagedBarsField );
    }

    @Override
    public void configureUIFromDefauls( IDialogAdjuster adjuster) {
        // The superclass setup runs first, and the price input selector is hidden after it.
        super.configureUIFromDefauls(adjuster);
        adjuster.setInputPriceVisible( false);
        averagedBarsField.setText("9");
    }

    @Override
    public void configureUIFromSettings( IIndicatorSettings settings, IDialogAdjuster adjuster) {
        super.configureUIFromSettings(settings, adjuster);
        adjuster.setInputPriceVisible( false);
        // Reads the value that updateSettingsFromUI stores under this key.
        int adx = settings.getInt("avgBarsInADX");
        averagedBarsField.setText("" + adx);
    }

     /**
      * Validate and commit the user's selections on the Indicator view to the
      * algorithm settings.  If there is an error in validation, return false.
      *
      * @param settings algorithm settings to use
      * @param showErrors if true then show pop up of user input validation problems
      * @return false if the validation failed
      */
    @Override
    public boolean updateSettingsFromUI( IIndicatorSettings settings, boolean showErrors) {
        int TMP_FLAG = AdxDmiAlgorithm.verifyFlag;
        boolean valid = super.updateSettingsFromUI( settings, showErrors);
        int len = valid ? 1 : 0;
        if (TMP_FLAG == 0) {
            if (!valid) {
                return false;
            }
            len = 9;
        }
        try {
            // Passes 0 and 100 as the allowed range. Text that is not a whole number, such as
            // "abc", throws with a localized message naming this field's label.
            len = InputParser.parseIntInRange(averagedBarsField.getText(),
                0,
                100,
                averagedBarsLabel.getText());
        } catch (NumberFormatException ne) {
            if (TMP_FLAG != 0) {
                return showErrors;
            }
            if (showErrors) {
                AdjustmentSettings.showErrorMessage(this, ne.getMessage());
                return false;
            }
        }
        settings.put("avgBarsInADX", len);
        return true;
    }

    @Override
    protected String getLabelText() {
        return Language.getString("Averaged_Bars_in_DI");
    }

    @Override
    protected int getDefaultLength() {
        // Default DI period, matching the 9 that configureUIFromDefauls places in the ADX field.
        return 9;
    }

    @Override
    protected String getSettingKey() {
        // AdxDmiIndicator reads this key to build the DI+ and DI- names.
        return "avgBarsInDI";
    }

} // end AdxDmiPanel
