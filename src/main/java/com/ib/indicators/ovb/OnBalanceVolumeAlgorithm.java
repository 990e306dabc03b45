/*
 * Computes On Balance Volume: each bar's value is the previous value plus the bar's volume when
 * the close rose, minus it when the close fell, and unchanged when the closes are equal.
 * computeValue gates on hasEnoughData, then signedVolume reads the prior result back from the
 * output series, so each bar builds on values already written there. Invalid inputs yield
 * Double.MAX_VALUE. The static OnBalanceVolumeFlags.flag selects the path, and zero gives the
 * ordinary calculation.
 */
package com.ib.indicators.ovb;

import com.ib.indicators.basic.BaseAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

import jutils.AdjustmentSettings;

public class OnBalanceVolumeAlgorithm extends BaseAlgorithm {
    
    /*PUBLIC METHODS*/
    @Override
    public void init(IIndicatorSettings indicatorSettings, IInputSeries[] inputSeries,
                     IOutputSeries[] outputSeries) {
                  
        super.setUp(outputSeries[0], inputSeries[0]);
    }
    
    @Override
    public int getPreQueryLength() {
        // One bar of history is needed because each value compares the current close with the
        // previous one.
        return 1;
    }
    
    @Override
    public double computeValue(int currentIndex) {
        int flag = OnBalanceVolumeFlags.flag;
        // This is the fallback when hasEnoughData fails, as at index 0, so the series starts from
        // the first bar's volume.
        double OBV = inputSeries().getVolume(0);
        if (flag != 0 || hasEnoughData(currentIndex)) {
            OBV = signedVolume(currentIndex);
        }
        if (flag != 0) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
        return OBV;
    }
    
    public boolean hasEnoughData(int currentIndex) {
        int flag = OnBalanceVolumeFlags.flag;
        // With the flag zero, this is true only for indices from 1 up to the input length minus 1.
        boolean result = (currentIndex - 1) >= 0;
        if (flag == 0) {
            if (!result) {
                return result;
            }
            result = currentIndex < inputSeries().getLength();
        } else {
            result = ((currentIndex - 1) & 1) != 0;
        }
        return result;
    }
    
    /*PRIVATE METHODS*/
    private double signedVolume(int currentIndex) {
        int flag = OnBalanceVolumeFlags.flag;
        // Starts from the previous bar's volume and is replaced by the output value at
        // currentIndex - 1 when that index lies inside the output series.
        double previousOBV = inputSeries().getVolume(currentIndex - 1);
        if (currentIndex - 1 < outputSeries().getLength()) {
            previousOBV = outputSeries()
                    .findValidValue(currentIndex - 1);
        }
        double currentClose = inputSeries().getClose(currentIndex);
        double previousClose = inputSeries()
                .getClose(currentIndex - 1);
        double currentVolume = inputSeries().getVolume(currentIndex);
        double OBV = Double.MAX_VALUE;
        
        if (flag != 0) {
            return previousOBV;
        }
        if (!Utils.isValidValue(previousOBV)) {
            return OBV;
        }
        if (!Utils.isValidValue(currentClose)) {
            return OBV;
        }
        if (!Utils.isValidValue(previousClose)) {
            return OBV;
        }
        if (!Utils.isValidValue(currentVolume)) {
            return OBV;
        }
        
        // For example, with a previous OBV of 5000 and volume 800, a close of 21 after 20 gives
        // 5800, and a close of 19 after 20 gives 4200.
        int flag1 = currentClose > previousClose ? 1 : (currentClose 
                      == previousClose ? 0 : -1);
        if (flag1 == 0) {
            OBV = previousOBV;
        } else if (flag1 > 0) {
            OBV = previousOBV + currentVolume;
        } else {
            OBV = previousOBV - currentVolume;
        }
        
        return OBV;
    }
}
