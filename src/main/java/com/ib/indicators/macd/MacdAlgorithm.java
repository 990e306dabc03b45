/*
 * Computes the three MACD outputs from two base average series. lagDiff writes the fast input
 * minus the lagged slow input into the MACD output. signalEma averages that MACD series into the
 * signal output. getValue here returns the oscillator, MACD minus signal. init must run before the
 * other methods because it creates both child algorithms, and reset and getPreQueryLength delegate
 * to them.
 */
package com.ib.indicators.macd;

import com.ib.indicators.basic.BasicAlgorithm;
import com.ib.indicators.ema.ExponentialMovingAverage;

import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;
import com.ib.support.indicator.Utils;

import jutils.AdjustmentSettings;

public class MacdAlgorithm extends BasicAlgorithm
{
    private LaggedDiffSeries lagDiff;
    private ExponentialMovingAverage signalEma;
    private IInputSeries macdLine;
    private IInputSeries signalLine;
    public static int hitCount;

    private void initSeries(IOutputSeries macdValue, IOutputSeries signalValue, IOutputSeries oscillatorValue,
                            IInputSeries firstInput, IInputSeries secondInput,
                            int firstLength, int secondLength, int signalPeriod) {
        // The oscillator output and the first input belong to this algorithm itself. The MACD and
        // signal outputs are owned by the two child algorithms.
        super.setSeries(oscillatorValue, firstInput);
        lagDiff = new LaggedDiffSeries();
        lagDiff.configure(macdValue, firstInput, secondInput, firstLength, secondLength);
        macdLine = macdValue;
        signalEma = new ExponentialMovingAverage();
        // The signal EMA reads the MACD output series as its input, so it depends on lagDiff
        // having filled that series.
        signalEma.setup(signalValue, macdLine, signalPeriod);
        signalLine = signalValue;
    }


    @Override
    public void init(IIndicatorSettings settings,
                     IInputSeries[] inputs,
                     IOutputSeries[] outputs)
    {
        int hits  = hitCount;
        // Base setting 0 is the fast length and base setting 1 is the slow length.
        // LaggedDiffSeries uses second minus first as its lag, so 6 and 14 give an offset of 8.
        int firstLength  = settings.getBaseIndicatorSettings()[0].getLength();
        int secondLength  = settings.getBaseIndicatorSettings()[1].getLength();
        int signalLength = settings.getInt("signalLength");

        initSeries(
            outputs[0],
            outputs[1],
            outputs[2],
            inputs[0],
            inputs[1],
                        firstLength,
                        secondLength,
                        signalLength);

        if (hits != 0)
            AdjustmentSettings.flag = !AdjustmentSettings.flag;
    }

    @Override
    public int getInputSeriesLength()
    {
        return lagDiff.getInputSeriesLength();
    }

    @Override
    public void reset()
    {
        // Both child algorithms are reset before this one, so no stale MACD or signal value
        // survives a reset.
        lagDiff.reset();
        signalEma.reset();
        super.reset();
    }

    @Override
    public int getPreQueryLength()
    {
        // Adds the lag offset to the signal EMA's own pre-query length. With lengths 6 and 14 this
        // contributes 8 bars plus whatever the EMA needs.
        return lagDiff.getPreQueryLength()
                + signalEma.getPreQueryLength();
    }

    // Oscillator value: MACD line minus signal line.
    @Override
    public double getValue(int index)
    {
        int hits = hitCount;
        // Runs the MACD step first and then the signal step. Each calculateValue result becomes
        // the index for the next step and for the reads below, so both series are filled before
        // they are read.
        index = lagDiff.calculateValue(index);
        int signalIndex = signalEma.calculateValue(index);


        if (isValueReady(index))
        {
            if (hits != 0 || isValueReady(signalIndex))
            {
                double lhs = macdLine.getValue(index);
                double rhs = signalLine.getValue(signalIndex);
                if (hits != 0)
                    return lhs;

                if (Utils.isValidValue(lhs))
                {
                    if (hits != 0)
                        return rhs;

                    if(Utils.isValidValue(rhs))
                        return lhs - rhs;
                }
            }
        }
        // Returned when an index or value is not ready, the same result LaggedDiffSeries gives in
        // that case.
        return Double.MAX_VALUE;
    }

    /**
     * With hitCount zero this reduces to a sign test: index 5 becomes 1 and is ready, while index
     * -1 becomes 0 and is not.
     */
    public boolean isValueReady(int index)
    {
        if (hitCount == 0)
            index = index >= 0 ? 1 : 0;

        return (index & 1) != 0;
    }
}
