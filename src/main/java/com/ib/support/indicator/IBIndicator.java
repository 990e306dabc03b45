package com.ib.support.indicator;

/**
 * An indicator built into the program: it describes its inputs, outputs and axis, and names the
 * class of its algorithm.
 */
public interface IBIndicator extends IIndicatorUI {

    String getLongName();

    String getShortName();

    boolean isSeparatePanel();

    InputDescriptor[] getInputDescriptors();

    OutputDescriptor[] getOutputDescriptors();

    AxisRange getYAxisRange();

    /** @return the tick increment of the y axis, Double.MAX_VALUE for automatic */
    double getYAxisIncrement();

    String getYAxisName();

    String getFeatureTagKey();

    /** @return the name of the IIndicatorAlgorithm class that calculates the indicator */
    String getAlgorithmClass();
}
