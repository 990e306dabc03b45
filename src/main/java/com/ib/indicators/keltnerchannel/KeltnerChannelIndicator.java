/*
 * Describes the Keltner channel overlay to the indicator framework. It supplies the translated
 * long name, the short name and a label built from the first base indicator's length and the
 * deviation factor. It also declares two inputs (the contract and a hidden indicator), three line
 * outputs with per-line names, its view, and KeltnerAlgorithm given by class name.
 * DEVIATION_FACTOR is the settings key that KeltnerAlgorithm.init also reads, so both sides must
 * use this constant.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import ji18n.Language;

public class KeltnerChannelIndicator extends OverlayConstructedIndicator {

    /**
     * Changing this key changes which stored setting both the label and the algorithm read.
     */
    public static final String DEVIATION_FACTOR = "Deviation_Factor";
    public static final String KELTNER_CHANNEL = "Keltner_Channel";
    private static final String SHORT_NAME = "Kelt";
    private static final String DEV_SUFFIX = " - DEV";

    private static final String UPPER_BAND = "Upper_Band";
    private static final String MIDDLE = "Middle";
    private static final String LOWER_BAND = "Lower_Band";

    @Override
    public String getLongName() {
        return Language.translate(KELTNER_CHANNEL);
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    public String getActiveName(String informationHoveringString, IIndicatorSettings settings) {
        IIndicatorSettings[] sourceSettings = settings.getBaseIndicatorSettings();
        // The first base indicator's length appears in the label and is also the EMA length in
        // KeltnerAlgorithm.
        IIndicatorSettings ms = sourceSettings[0];

        StringBuilder namer = new StringBuilder();
        namer.append(getShortName());
        namer.append("(");
        namer.append("" + ms.getLength());
        // Length 20, factor 2.0 and suffix "x" give "Kelt(20, 2.0 - DEV) x".
        namer.append(", ").append(settings.getDouble(DEVIATION_FACTOR));
        namer.append(DEV_SUFFIX);
        namer.append(")");
        namer.append(" ");
        namer.append(informationHoveringString);

        return namer.toString();
    }


    // inputs
    public InputDescriptor[] getInputDescriptors() {
        // The contract comes first, matching KeltnerAlgorithm, which reads high, low and close
        // from inputSeries[0].
        return new InputDescriptor[]{InputDescriptor.CONTRACT, InputDescriptor.HIDDEN_INDICATOR};
    }

    // outputs
    @Override
    public OutputDescriptor[] getOutputDescriptors() {
        // The three lines line up with outputSeries 0, 1 and 2, which KeltnerAlgorithm uses as
        // upper, middle and lower.
        return new OutputDescriptor[]{OutputDescriptor.LINE, OutputDescriptor.LINE, OutputDescriptor.LINE};
    }

    // outputs
    @Override
    public String[] getOutputNames(String suffix, IIndicatorSettings indSettings) {

        String displayName = getActiveName(suffix, indSettings);

        // Each name is the full label plus a translated line name, kept in the same upper, middle,
        // lower order as the outputs.
        String[] biggusDickusArrayus = new String[3];
        biggusDickusArrayus[0] = displayName + " " + Language.translate(UPPER_BAND);
        biggusDickusArrayus[1] = displayName + " " + Language.translate(MIDDLE);
        biggusDickusArrayus[2] = displayName + " " + Language.translate(LOWER_BAND);

        return biggusDickusArrayus;
    }

    @Override
    public IIndicatorPanel getView() {
        return new KeltnerChannelView();
    }

    @Override
    public String getFeatureTagKey() {
        return "Keltner Channel";
    }

    @Override
    public String getAlgorithmClass() {
        // The algorithm is named as a string, so renaming or moving KeltnerAlgorithm changes this
        // value.
        return KeltnerAlgorithm.class.getName();
    }

}
