/*
 * Describes the envelope overlay to the indicator framework: its translated long name, short name,
 * display label, a single shown-indicator input, its view, and EnvelopeAlgorithm given by class
 * name. The label combines the first base indicator's length and short name with this indicator's
 * calculationParameter.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.InputDescriptor;

import ji18n.Language;

public class EnvelopeIndicator extends OverlayConstructedIndicator {

    private static final String SHORT_NAME = "ETB";

    @Override
    public String getLongName() {
        return Language.translate("Envelope");
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    public String getActiveName(String suffix, IIndicatorSettings settings) {
        // Only the first base indicator's settings are used, so at least one must be present.
        IIndicatorSettings[] sourceSettings = settings.getBaseIndicatorSettings();
        IIndicatorSettings ms = sourceSettings[0];

        StringBuilder namer = new StringBuilder();
        namer.append(getShortName());
        namer.append("(");
        namer.append("" + ms.getLength());
        namer.append(", ").append(settings.getDouble("calculationParameter"));
        // Length 20, parameter 2.5 and a base short name SMA give "ETB(20, 2.5 - SMA) " followed
        // by the suffix.
        namer.append(" - ").append(ms.getDescriptor().shortName());
        namer.append(")");

        namer.append(" ");
        namer.append(suffix);

        return namer.toString();
    }

    public InputDescriptor[] getInputDescriptors() {
        return new InputDescriptor[]{InputDescriptor.SHOWN_INDICATOR};
    }

    @Override
    public IIndicatorPanel getView() {
        return new EnvelopeView();
    }

    @Override
    public String getFeatureTagKey() {
        return "Envelope";
    }

    @Override
    public String getAlgorithmClass() {
        // The algorithm is named as a string, so renaming or moving EnvelopeAlgorithm changes this
        // value.
        return EnvelopeAlgorithm.class.getName();
    }
}
