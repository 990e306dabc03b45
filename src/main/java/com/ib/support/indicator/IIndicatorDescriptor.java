package com.ib.support.indicator;

/**
 * Describes an indicator that can be chosen: its classes, names, inputs, outputs and axis.
 */
public interface IIndicatorDescriptor {

    String getIndicatorUIClassName();

    String getIndicatorAlgorithmClassName();

    String shortName();

    String getYAxisName();

    AxisRange getYAxisRange();

    double getYAxisIncrement();

    boolean isSeparatePanel();

    InputDescriptor[] getInputDescriptors();

    OutputDescriptor[] getOutputDescriptors();

    String getFeatureTagKey();

    /** @return a new instance of the indicator's UI class */
    IIndicatorUI createIndicator();
}
