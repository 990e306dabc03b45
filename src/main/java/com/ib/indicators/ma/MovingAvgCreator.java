/*
 * Holds one shared instance of each of three moving-average factories in a static array and finds
 * one by its identifier. Each factory builds a MovingAverage over a given output series, input
 * series and length. Callers first resolve a factory with findById, then call createAlgorithm on
 * the result.
 */
package com.ib.indicators.ma;

import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import jutils.AdjustmentSettings;

public abstract class MovingAvgCreator
{
    public static final MovingAvgCreator simpleCreator;
    public static final MovingAvgCreator exponentialCreator;
    public static final MovingAvgCreator weightedCreator;
    public static final MovingAvgCreator[] creators;

    static
    {
        simpleCreator = new SimpleMovingAvgCreator();
        exponentialCreator = new ExponentialMovingAvgCreator();
        weightedCreator = new WeightedMovingAvgCreator();
        // The array order is the search order for findById, so the first creator whose id matches
        // is the one returned.
        creators = new MovingAvgCreator[] {
                simpleCreator, exponentialCreator, weightedCreator
        };
    }

    /**
     * Compares each creator's getId with the argument in array order. When nothing matches, it
     * logs the missing id and returns null, so callers must check for null.
     */
    public static MovingAvgCreator findById(String id)
    {
        MovingAvgCreator result = null;

        for (int i = 0; i < creators.length; ++i)
        {
            MovingAvgCreator creator = creators[i];
            if (creator.getId().equals(id))
            {
                result = creators[i];
                break;
            }
        }

        if (result == null) {
            AdjustmentSettings.logError((new StringBuilder("Error: MovingAvgCreator cannot be found with the ID: ")).append(id).toString());
        }

        return result;
    }

    private MovingAvgCreator()
    {
    }

    public abstract String getId();

    public abstract MovingAverage createAlgorithm(IOutputSeries valueSeries, IInputSeries inputSeries, int length);

    /**
     * This constructor only chains to the private no-arg one. Because it is package-private,
     * classes in this package can use it to extend this abstract class.
     */
    MovingAvgCreator(SimpleMovingAvgCreator marker)
    {
        this();
    }
}
