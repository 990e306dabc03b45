/*
 * Describes the ADX/DMI indicator: one contract input and three line outputs, drawn in a separate
 * auto-ranged panel. AdxDmiPanel is the settings view, and the computing class is named only by
 * its class-name string. Display names are built from the integer settings avgBarsInDI and
 * avgBarsInADX, which AdxDmiPanel writes. Those keys must therefore stay the same in both classes.
 */
package com.ib.indicators.adxdmi;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IIndicatorPanel;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Indicator for determining Average Directional Index (ADX) and
 * Directional Movement Index (DMI) values.
 *
 *
 */
public class AdxDmiIndicator implements IBIndicator {

    /**
     * Serves as the short name and the Y-axis name, and is the prefix of the active name.
     */
    private static final String SHORT_NAME = "ADX/DMI";
    private static final String ADX_NAME = "ADX";
    private static final String DI_PLUS_NAME = "DI+";
    private static final String DI_MINUS_NAME = "DI-";

    public String getLongName() {
        return Language.getString("ADX_DMI");
    }

    public String getYAxisName() {
        return getShortName();
    }

    public InputDescriptor[] getInputDescriptors() {
        return new InputDescriptor[] { InputDescriptor.CONTRACT };
    }

    public OutputDescriptor[] getOutputDescriptors() {
        // Three lines, which correspond in order to the DI+, DI- and ADX names from
        // getOutputNames.
        return new OutputDescriptor[] { OutputDescriptor.LINE, OutputDescriptor.LINE, OutputDescriptor.LINE };
    }

    public boolean isSeparatePanel() {
        return true;
    }

    public AxisRange getYAxisRange() {
        return AxisRange.AUTO_RANGE;
    }

    public double getYAxisIncrement() {
        return Double.MAX_VALUE;
    }

    public String getActiveName(String contractName, IIndicatorSettings settings) {

        int TMP_FLAG = AdxDmiAlgorithm.verifyFlag;
        // Example: avgBarsInDI 14, avgBarsInADX 9 and contract "XYZ" give "ADX/DMI(14, 9) XYZ".
        String DI = "" + settings.getInt("avgBarsInDI");
        String ADX = "" + settings.getInt("avgBarsInADX");
        String name = getShortName() + "(" + DI + ", " + ADX + ") " + contractName;

        if (TMP_FLAG != 0) {
            AdjustmentSettings.verifyFlag = !AdjustmentSettings.verifyFlag;
        }
        return name;
    }

    public String[] getOutputNames(String contractName, IIndicatorSettings settings) {
        int TMP_FLAG = AdxDmiAlgorithm.verifyFlag;
        // The order must match getOutputDescriptors. Each name carries only the period its own
        // line uses, for example "DI+(14) XYZ" or "ADX(9) XYZ".
        String[] names = new String[] {
            getDiPlusName(contractName, settings),
            getDiMinusName(contractName, settings),
            getAdxName(contractName, settings)
        };

        if (AdjustmentSettings.verifyFlag) {
            AdxDmiAlgorithm.verifyFlag = TMP_FLAG + 1;
        }
        return names;
    }

    private String getDiPlusName(String contractName, IIndicatorSettings settings) {
        String DI = "" + settings.getInt("avgBarsInDI");
        return DI_PLUS_NAME + "(" + DI + ") " + contractName;
    }

    private String getDiMinusName(String contractName, IIndicatorSettings settings) {
        String DI = "" + settings.getInt("avgBarsInDI");
        return DI_MINUS_NAME + "(" + DI + ") " + contractName;
    }

    private String getAdxName(String contractName, IIndicatorSettings settings) {
        String ADX = "" + settings.getInt("avgBarsInADX");
        return ADX_NAME + "(" + ADX + ") " + contractName;
    }

    public String getShortName() {
        return SHORT_NAME;
    }

    public IIndicatorPanel getView() {
        return new AdxDmiPanel();
    }

    /**
     * This key is a fixed string with a space, unlike the slash in SHORT_NAME.
     */
    public String getFeatureTagKey() {
        return "ADX DMI";
    }

    public String getAlgorithmClass() {
        // Returned as a fully qualified name string, so renaming or moving AdxDmiAlgorithm changes
        // this value.
        return AdxDmiAlgorithm.class.getName();
    }
}
