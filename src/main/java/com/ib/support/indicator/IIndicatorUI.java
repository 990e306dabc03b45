package com.ib.support.indicator;

/**
 * The user side of an indicator: its names and its settings view.
 */
public interface IIndicatorUI {

    /** @return the name shown for the indicator on the input of the name */
    String getActiveName(String inputName, IIndicatorSettings settings);

    /** @return one name per output, in output order */
    String[] getOutputNames(String inputName, IIndicatorSettings settings);

    IIndicatorPanel getView();
}
