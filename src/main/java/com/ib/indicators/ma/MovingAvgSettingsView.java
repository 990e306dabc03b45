/*
 * Swing panel with one label and text-field row for the number of averaged bars. The configure
 * methods hide the input-price choice, then fill the field either from the default length 9 or
 * from the stored setting. updateSettingsFromUI parses the field against MIN_LENGTH and MAX_LENGTH
 * and writes the result under getSettingKey. Subclasses can change the label, default length and
 * key through the protected methods.
 */
package com.ib.indicators.ma;

import com.ib.support.ib.IBaseIndicatorSettingsView;
import com.ib.support.indicator.IDialogAdjuster;
import com.ib.support.indicator.IIndicatorSettings;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class MovingAvgSettingsView extends JPanel implements IBaseIndicatorSettingsView
{
    /**
     * These two values are the bounds passed to parseIntInRange when the length is read back from
     * the text field.
     */
    static final int MIN_LENGTH = 0;
    static final int MAX_LENGTH = 1000;
    private final String title;
    private final JLabel label;
    private final JTextField textField = new JTextField();

    public JLabel getLabel()
    {
        return label;
    }

    public JTextField getTextField()
    {
        return textField;
    }

    public MovingAvgSettingsView(String titleKey)
    {
        // A GridLayout with 0 rows and 2 columns places the added components in pairs, so each
        // label and field share one row, with a 5-pixel horizontal gap.
        super(new GridLayout(0, 2, 5, 0));
        int hits = MovingAvgIndicator.hitCount;
        title = titleKey;
        // getLabelText is overridable and is called here from the constructor, so a subclass
        // override runs before that subclass's own fields are initialized.
        label = new JLabel(getLabelText());
        add(label);
        add(textField);

        if (hits != 0)
            AdjustmentSettings.flag = !AdjustmentSettings.flag;
    }

    protected String getLabelText()
    {
        return Language.translate("Averaged_Bars");
    }

    protected int getDefaultLength()
    {
        return 9;
    }

    protected String getSettingKey()
    {
        return "avgLength";
    }

    @Override
    public void setDefaultPeriod(int period)
    {
        getTextField().setText("" + period);
    }

    @Override
    public void setPeriodLabel(String labelText)
    {
        getLabel().setText(labelText);
    }

    @Override
    public JComponent getUIPanel()
    {
        return this;
    }

    @Override
    public String getDialogTitle()
    {
        return Language.translate(title);
    }

    @Override
    public void configureUIFromDefauls(IDialogAdjuster adjuster)
    {
        hideInputPrice(adjuster);
        textField.setText("" + getDefaultLength());
    }

    @Override
    public void configureUIFromSettings(IIndicatorSettings indicatorSettings, IDialogAdjuster adjuster)
    {
        hideInputPrice(adjuster);
        int period = indicatorSettings.getInt(getSettingKey());
        textField.setText("" + period);
    }

    @Override
    public boolean updateSettingsFromUI(IIndicatorSettings settings, boolean showErrors)
    {
        boolean ok;
        // The length starts at the default so that a failed parse which neither shows an error nor
        // returns can still store a value.
        int length = getDefaultLength();

        try
        {
            length = com.ib.indicators.InputParser.parseIntInRange(
                    textField.getText(),
                    MIN_LENGTH,
                    MAX_LENGTH,
                    label.getText());
        } catch (NumberFormatException ex) {
            ok = showErrors;
            if (MovingAvgIndicator.hitCount != 0 && !ok)
                return ok;

            // When parsing fails and showErrors is true, the message is shown and false is
            // returned, leaving settings unchanged. When showErrors is false and hitCount is zero,
            // control falls through and the default 9 is stored with a result of true.
            if (ok)
            {
                AdjustmentSettings.showError(this, ex.getMessage());
                return false;
            }
        }

        // The same key is read back by configureUIFromSettings, and as avgLength by
        // MovingAvgIndicator.formatName.
        settings.put(getSettingKey(), length);
        return true;
    }

    protected void hideInputPrice(IDialogAdjuster adjuster)
    {
        adjuster.setInputPriceVisible(false);
    }
}
