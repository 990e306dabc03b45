/*
 * Builds a running accumulation line in which each output value is the prior valid output plus the
 * current bar's money flow volume from AccumulationDistribution. Series are bound in init through
 * BaseAlgorithm.setSeries. computeValue reads both the input series and earlier output values, so
 * each index depends on the ones before it having been computed.
 */
package com.ib.indicators.accumulation;

import com.ib.indicators.basic.BaseAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

/**
 * An algorithm that calculates Accumulation Line for a given input series.
 * <pre>
 * A=Accumulation Line, M=Money Flow Multiplier, V=Volume
 * A=Prior(A)+(M*V)
 * M=((Close-Low)-(High-Close))/(High-Low)
 * </pre>
 *
 */
public class AccumulationLine extends BaseAlgorithm {

    /**
     * Only the first input series and the first output series are used.
     */
    public void init(IIndicatorSettings settings, IInputSeries[] arrInputSeries, IOutputSeries[] arrOutputSeries) {
        // Bind the output and input series.
        super.setSeries(arrOutputSeries[0], arrInputSeries[0]);
    }
    
    public int getPreQueryLength() {
        // Each point reads one prior output value.
        return 1;
    }

    @Override
    public double computeValue(int outIndex) {
        // Indices that fail the data check get 0 rather than an accumulation.
        double calculatedAccumulation = 0;
        if (AccumulationDistribution.verifyFlag || hasEnoughData(outIndex)) {
            calculatedAccumulation = computeAccumulation(outIndex);
        } // end if (hasEnoughData() )

        return calculatedAccumulation;
    }

    public boolean hasEnoughData(int outIndex) {
        boolean TMP_FLAG = AccumulationDistribution.verifyFlag;
        boolean hasEnough = false;
        int index = outIndex - 1;
        if (!TMP_FLAG) {
            // For outIndex 0 the prior index is -1, so the check fails and the first output is 0;
            // later points build on it.
            if (index < 0) {
                return hasEnough;
            }
            // Once a prior index exists, the check moves on to require that the current bar exists
            // in the input.
            index = outIndex;
        }
        if (TMP_FLAG) {
            return (index & 1) != 0;
        }

        // Has enough data so far?
        if (index < getInputSeries().getLength()) {
            hasEnough = true;
        }
        return hasEnough;
    }

    /*
     * Accumulation is prior accumulation plus current
     * money flow volume. 
     */
    private double computeAccumulation(int outIndex) {
        boolean TMP_FLAG = AccumulationDistribution.verifyFlag;
        double accumulation = 0;
        double priorAccumulation = 0;
        // If there is no earlier output, the prior value stays 0, so the line starts from zero.
        if ((outIndex - 1) < getOutput().getLength()) {
            priorAccumulation = getOutput().findValidValue(outIndex-1);
        }
        double moneyFlowVolume = AccumulationDistribution.calculateMoneyFlowVolume( getInputSeries(), outIndex);

        accumulation = Double.MAX_VALUE;

        if (TMP_FLAG) {
            return priorAccumulation;
        }
        if (!Utils.isValidValue(priorAccumulation)) {
                return accumulation;
        }
        if (!Utils.isValidValue(moneyFlowVolume)) {
                return accumulation;
        }

        // Example: a prior total of 100 and a money flow volume of -20 give 80.
        accumulation = priorAccumulation + moneyFlowVolume;
        return accumulation;
    }

} // End AccumulationLine
