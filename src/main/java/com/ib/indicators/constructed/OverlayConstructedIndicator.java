package com.ib.indicators.constructed;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.OutputDescriptor;

import ji18n.Language;

/**
 * Base of the band indicators built on a base indicator and drawn over the price: by default an
 * upper and a lower band line, named after the active name.
 */
public abstract class OverlayConstructedIndicator implements IBIndicator {

    public boolean isSeparatePanel() {
        return false;
    }

    public OutputDescriptor[] getOutputDescriptors() {
        return new OutputDescriptor[]{OutputDescriptor.LINE, OutputDescriptor.LINE};
    }

    public String[] getOutputNames(String suffix, IIndicatorSettings settings) {
        String activeName = getActiveName(suffix, settings);
        return new String[]{
                activeName + " " + Language.translate("Upper_Band"),
                activeName + " " + Language.translate("Lower_Band")
        };
    }

    public AxisRange getYAxisRange() {
        return AxisRange.AUTO_RANGE;
    }

    public double getYAxisIncrement() {
        return Double.MAX_VALUE;
    }

    public String getYAxisName() {
        return Language.translate("Price");
    }
}
