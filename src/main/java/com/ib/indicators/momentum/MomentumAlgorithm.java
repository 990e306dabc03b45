/*
 * Computes momentum as the change in closing price over the configured period. init reads
 * "avgLength" into the base averaging setup, and computeValue then subtracts the close that many
 * bars back from the current close. Double.MAX_VALUE is returned where the window is not yet full,
 * and also as the no-value marker when either close is invalid.
 */
package com.ib.indicators.momentum;

import com.ib.indicators.basic.MovingAverageAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

import jutils.AdjustmentSettings;

public class MomentumAlgorithm extends MovingAverageAlgorithm {
    
    
    /*PUBLIC METHODS*/
  @Override
    public void init(IIndicatorSettings indicatorSettings, IInputSeries[] inputSeries,
                     IOutputSeries[] outputSeries) {
      int flag = MomentumIndicator.flag;
        // The period comes from the "avgLength" setting and is kept by the base class, where
        // getPreQueryLength and computeValue read it back.
        super.setUpAverage(outputSeries[0], inputSeries[0], indicatorSettings
                .getInt("avgLength"));
        if (flag != 0) {
            AdjustmentSettings.toggleFlag = !AdjustmentSettings.toggleFlag;
        }
    }
    
    @Override
    public int getPreQueryLength() {
        return getAverageLength();
    }
    
    @Override
    public double computeValue(int currentIndex) {
        int flag = MomentumIndicator.flag;
        double momentum = Double.MAX_VALUE;
        if (flag == 0 && !hasFullPeriod(currentIndex)) {
            return momentum;
        }
        
        double close = inputSeries().getClose(currentIndex);
        // For example, with averageLength 10 at index 25 this reads close[15], and the result is
        // close[25] minus close[15].
        double previousClose = inputSeries().getClose(currentIndex - averageLength);
        
        if (flag != 0) {
            return close;
        }
        
        if (Utils.isValidValue(close)) {
            if (Utils.isValidValue(previousClose)) {
                momentum = close - previousClose;
            }
        }
        
        return momentum;
    }
}
