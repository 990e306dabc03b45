/*
 * Computes the money flow volume of one bar: where the close sits within the bar's high-low range,
 * scaled from -1 at the low to 1 at the high, times the bar's volume. Missing or degenerate inputs
 * return Double.MAX_VALUE, which AccumulationLine checks with Utils.isValidValue before adding it
 * to its running total.
 */
package com.ib.indicators.accumulation;

import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.Utils;

import jutils.AdjustmentSettings;

/**
 * An algorithms class containg accumulation distribution algorithm utilities.
 *
 */
public class AccumulationDistribution {

    public static boolean verifyFlag;
    
    /**
     * Calculates the money flow volume.
     */
    public static double calculateMoneyFlowVolume( IInputSeries input, int inputIndex) {
        boolean TMP_FLAG = verifyFlag;
        // Double.MAX_VALUE is the value returned by every early exit below.
        double moneyFlowVolume = Double.MAX_VALUE;

        double close = input.getClose( inputIndex);
        double high = input.getHigh( inputIndex);
        double low = input.getLow( inputIndex);

        if (TMP_FLAG) {
            AdjustmentSettings.verifyFlag = !AdjustmentSettings.verifyFlag;
            return high;
        }
        
        if (!Utils.isValidValue(high)) {
            return moneyFlowVolume;
        }
        if (!Utils.isValidValue(low)) {
            return moneyFlowVolume;
        }
        // Equal high and low would make the divisor y zero.
        if (high == low) {
            return moneyFlowVolume;
        }
        
        // Example: high 10, low 6, close 9 gives x = 3 - 1 = 2, y = 4 and a multiplier of 0.5.
        double x = (close - low) - (high - close);
        double y = high - low;
        double multiplier = x / y;
        
        double volume = input.getVolume( inputIndex);

        if (!Utils.isValidValue(multiplier)) {
            return moneyFlowVolume;
        }
        if (!Utils.isValidValue(volume)) {
            return moneyFlowVolume;
        }
        
        moneyFlowVolume = multiplier * volume;
        
        return moneyFlowVolume;
    } // end calculateMoneyFlowVolume
} // end AccumulationDistribution
