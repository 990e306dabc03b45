package com.ib.support.indicator;

/**
 * The values that configure one indicator: named variables, the averaging length, and the
 * settings of the base indicators it takes as input.
 */
public interface IIndicatorSettings {

    int getInt(String name);

    double getDouble(String name);

    void put(String name, int value);

    void put(String name, double value);

    /** @return the averaging length of the indicator */
    int getLength();

    /** @return the settings of the base indicators, in input order */
    IIndicatorSettings[] getBaseIndicatorSettings();

    /** @return the descriptor of the indicator that the settings configure */
    IIndicatorDescriptor getDescriptor();

    /** @return a key that is equal for settings that calculate the same values */
    String createCacheKey();
}
